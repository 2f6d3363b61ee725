// Stand-in for the vendor IoT SDK (closed code, not served by any registry): the in-memory cloud
// behind MSmartSDK's managers and MSmartCloudHost.
package com.branoro.iot.sdk.openapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.branoro.iot.sdk.openapi.common.MSmartCallback;
import com.branoro.iot.sdk.openapi.common.MSmartDataCallback;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;
import com.branoro.iot.sdk.openapi.common.MSmartStepDataCallback;
import com.branoro.iot.sdk.openapi.event.MSmartEvent;
import com.branoro.iot.sdk.openapi.event.MSmartEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Accounts, devices and bindings kept in memory, plus the login. Results and events are posted
 * to the main looper, so they always arrive after the call returns.
 * Error codes (from StringUtils' table): 3102 unknown account, 3103 wrong password, 3104 empty
 * account or password, 3106 not logged in (session expired), 3201 not one of the user's devices,
 * 3202 device offline, 4001 unknown device type to configure, 4010 malformed frame or bad
 * checksum, 4011 no answer for that message type, 4012 router step failed (empty password).
 */
final class MemoryCloud implements MSmartUserManager, MSmartUserDeviceManager {

    static final int EVENT_DEVICES_CHANGED = 4101;
    static final int ERR_UNKNOWN_ACCOUNT = 3102;
    static final int ERR_WRONG_PASSWORD = 3103;
    static final int ERR_EMPTY_INPUT = 3104;
    static final int ERR_NOT_LOGGED_IN = 3106;
    static final int ERR_UNKNOWN_DEVICE = 3201;
    static final int ERR_DEVICE_OFFLINE = 3202;
    static final int ERR_UNKNOWN_TYPE = 4001;
    static final int ERR_BAD_FRAME = 4010;
    static final int ERR_NO_ANSWER = 4011;
    static final int ERR_ROUTER = 4012;

    private static final int MSG_SET = 0x40;
    private static final int MSG_QUERY = 0x41;
    private static final int MSG_STATE = 0xC0;
    private static final String[] STEP_NAMES = {
            "Connect to the device's access point",
            "Send the router's name and password",
            "Device joins the router",
            "Bind the device to the account"};

    private static final MemoryCloud INSTANCE = new MemoryCloud();

    private static class Account {
        String userId, account, password, nickName, email, picUrl;
        final LinkedHashSet<String> deviceIds = new LinkedHashSet<>();
    }

    private static class Device {
        String id, name, sn, type, ownerUserId;
        boolean online = true;
        final Map<Integer, byte[]> bodies = new HashMap<>();
    }

    private final List<MSmartEventListener> listeners = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private String loggedInUserId;
    private long nextUserId;
    private long nextDeviceId;

    private MemoryCloud() {
        reset();
    }

    static MemoryCloud get() {
        return INSTANCE;
    }

    // ---- host side ----

    synchronized void reset() {
        accounts.clear();
        devices.clear();
        listeners.clear();
        loggedInUserId = null;
        nextUserId = 1000001;
        nextDeviceId = 30000000000001L;
    }

    synchronized String addAccount(String account, String password, String nickName, String email, String picUrl) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.account = account;
        a.password = password;
        a.nickName = nickName;
        a.email = email;
        a.picUrl = picUrl;
        accounts.put(account, a);
        return a.userId;
    }

    void bindDevice(String account, String deviceId, String name, String sn, String deviceType, boolean owner) {
        synchronized (this) {
            Account a = accounts.get(account);
            if (a == null) {
                throw new IllegalArgumentException("unknown account " + account);
            }
            Device d = devices.get(deviceId);
            if (d == null) {
                d = new Device();
                d.id = deviceId;
                devices.put(deviceId, d);
            }
            d.name = name;
            d.sn = sn;
            d.type = deviceType;
            if (owner) {
                d.ownerUserId = a.userId;
            }
            a.deviceIds.add(deviceId);
        }
        fireEvent(EVENT_DEVICES_CHANGED);
    }

    void setDeviceOnline(String deviceId, boolean online) {
        synchronized (this) {
            device(deviceId).online = online;
        }
        fireEvent(EVENT_DEVICES_CHANGED);
    }

    synchronized void setDeviceBody(String deviceId, int messageType, byte[] body) {
        Device d = device(deviceId);
        if (body == null) {
            d.bodies.remove(messageType & 0xFF);
        } else {
            d.bodies.put(messageType & 0xFF, body.clone());
        }
    }

    synchronized byte[] getDeviceBody(String deviceId, int messageType) {
        byte[] body = device(deviceId).bodies.get(messageType & 0xFF);
        return body == null ? null : body.clone();
    }

    private Device device(String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null) {
            throw new IllegalArgumentException("unknown device " + deviceId);
        }
        return d;
    }

    // ---- listeners ----

    synchronized void addListener(MSmartEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    synchronized void removeListener(MSmartEventListener listener) {
        listeners.remove(listener);
    }

    /** Posts the event to each listener registered when the event is delivered. */
    private void fireEvent(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                List<MSmartEventListener> copy;
                synchronized (MemoryCloud.this) {
                    copy = new ArrayList<>(listeners);
                }
                MSmartEvent event = new MSmartEvent(code);
                for (MSmartEventListener l : copy) {
                    l.onSDKEventNotify(event);
                }
            }
        });
    }

    // ---- user manager ----

    @Override
    public void loginWithAccount(String account, String password, MSmartDataCallback<Bundle> callback) {
        synchronized (this) {
            Account a = accounts.get(account);
            if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
                postError(callback, ERR_EMPTY_INPUT, "Account and password are required");
            } else if (a == null) {
                postError(callback, ERR_UNKNOWN_ACCOUNT, "Unknown account");
            } else if (!password.equals(a.password)) {
                postError(callback, ERR_WRONG_PASSWORD, "Wrong password");
            } else {
                loggedInUserId = a.userId;
                Bundle b = new Bundle();
                b.putString("userID", a.userId);
                b.putString("account", a.account);
                b.putString("nickName", a.nickName);
                b.putString("email", a.email);
                b.putString("profilePicUrl", a.picUrl);
                postResult(callback, b);
            }
        }
    }

    @Override
    public synchronized String getUserID() {
        return loggedInUserId;
    }

    // ---- device manager ----

    @Override
    public synchronized void getAllDeviceList(MSmartDataCallback<List<Bundle>> callback) {
        Account a = currentAccount();
        if (a == null) {
            postError(callback, ERR_NOT_LOGGED_IN, "Not logged in");
            return;
        }
        List<Bundle> list = new ArrayList<>();
        for (String id : a.deviceIds) {
            list.add(toBundle(devices.get(id), a.userId));
        }
        postResult(callback, list);
    }

    @Override
    public void deleteDevice(String deviceId, final MSmartCallback callback) {
        final MSmartErrorMessage error;
        synchronized (this) {
            Account a = currentAccount();
            if (a == null) {
                error = new MSmartErrorMessage(ERR_NOT_LOGGED_IN, "Not logged in");
            } else if (!a.deviceIds.remove(deviceId)) {
                error = new MSmartErrorMessage(ERR_UNKNOWN_DEVICE, "Unknown device");
            } else {
                Device d = devices.get(deviceId);
                if (a.userId.equals(d.ownerUserId)) {
                    d.ownerUserId = null;
                }
                error = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onComplete();
                } else {
                    callback.onError(error);
                }
            }
        });
        if (error == null) {
            fireEvent(EVENT_DEVICES_CHANGED);
        }
    }

    @Override
    public synchronized void sendDataMessage(String deviceId, byte[] frame, MSmartDataCallback<byte[]> callback) {
        Account a = currentAccount();
        Device d = a == null || !a.deviceIds.contains(deviceId) ? null : devices.get(deviceId);
        if (a == null) {
            postError(callback, ERR_NOT_LOGGED_IN, "Not logged in");
        } else if (d == null) {
            postError(callback, ERR_UNKNOWN_DEVICE, "Unknown device");
        } else if (!d.online) {
            postError(callback, ERR_DEVICE_OFFLINE, "Device is offline");
        } else if (!isValidFrame(frame)) {
            postError(callback, ERR_BAD_FRAME, "Malformed frame or bad checksum");
        } else {
            int type = frame[9] & 0xFF;
            if (type == MSG_SET) {
                d.bodies.put(MSG_QUERY, Arrays.copyOfRange(frame, 10, frame.length - 1));
            }
            int bodyKey = type == MSG_SET ? MSG_QUERY : type;
            int replyType = type == MSG_SET || type == MSG_QUERY ? MSG_STATE : type;
            byte[] body = d.bodies.get(bodyKey);
            if (body == null) {
                postError(callback, ERR_NO_ANSWER, "The device has no answer for this message");
            } else {
                postResult(callback, buildFrame(typeByte(d.type, frame[2]), frame[8], replyType, body));
            }
        }
    }

    @Override
    public void startConfigureDevice(Bundle params, final MSmartStepDataCallback<Bundle> callback) {
        final String userId = getUserID();
        final String type = normalizeType(params == null ? null : params.getString("deviceType"));
        final String password = params == null ? null : params.getString("password");
        if (userId == null) {
            postError(callback, ERR_NOT_LOGGED_IN, "Not logged in");
            return;
        }
        post(new Runnable() {
            int step = 1;

            @Override
            public void run() {
                callback.onStepChanged(step, STEP_NAMES.length, STEP_NAMES[step - 1]);
                if (step == 1 && type == null) {
                    callback.onError(new MSmartErrorMessage(ERR_UNKNOWN_TYPE, "Unknown device type"));
                } else if (step == 2 && (password == null || password.isEmpty())) {
                    callback.onError(new MSmartErrorMessage(ERR_ROUTER, "Could not join the router"));
                } else if (step < STEP_NAMES.length) {
                    step++;
                    post(this);
                } else {
                    Bundle result = bindNewDevice(userId, type);
                    if (result == null) {
                        callback.onError(new MSmartErrorMessage(ERR_NOT_LOGGED_IN, "Not logged in"));
                    } else {
                        fireEvent(EVENT_DEVICES_CHANGED);
                        callback.onComplete(result);
                    }
                }
            }
        });
    }

    /** Creates an online device of the type, owned by the user; null when the user is gone. */
    private synchronized Bundle bindNewDevice(String userId, String type) {
        Account a = currentAccountOf(userId);
        if (a == null) {
            return null;
        }
        Device d = new Device();
        d.id = String.valueOf(nextDeviceId++);
        d.sn = "SN" + d.id;
        d.type = type;
        d.name = "0xA1".equals(type) ? "Dehumidifier" : "0xFD".equals(type) ? "Humidifier" : "Air conditioner";
        d.ownerUserId = userId;
        devices.put(d.id, d);
        a.deviceIds.add(d.id);
        return toBundle(d, userId);
    }

    // ---- helpers ----

    private Account currentAccount() {
        return currentAccountOf(loggedInUserId);
    }

    private Account currentAccountOf(String userId) {
        if (userId != null) {
            for (Account a : accounts.values()) {
                if (userId.equals(a.userId)) {
                    return a;
                }
            }
        }
        return null;
    }

    private static Bundle toBundle(Device d, String userId) {
        Bundle b = new Bundle();
        b.putString("deviceName", d.name);
        b.putString("deviceID", d.id);
        b.putString("deviceSN", d.sn);
        b.putString("deviceType", d.type);
        b.putBoolean("isOnline", d.online);
        b.putBoolean("isActivated", true);
        b.putBoolean("isDeviceOwner", userId.equals(d.ownerUserId));
        b.putString("bindUserId", d.ownerUserId == null ? "0" : d.ownerUserId);
        return b;
    }

    /** "0xAC", "0xA1", "0xFD" (any case) or the tags "1", "4", "3"; null for anything else. */
    private static String normalizeType(String type) {
        if (type == null) {
            return null;
        }
        String t = type.trim().toUpperCase();
        if ("0XAC".equals(t) || "1".equals(t)) {
            return "0xAC";
        } else if ("0XA1".equals(t) || "4".equals(t)) {
            return "0xA1";
        } else if ("0XFD".equals(t) || "3".equals(t)) {
            return "0xFD";
        }
        return null;
    }

    private static byte typeByte(String type, byte fallback) {
        try {
            return (byte) Integer.parseInt(type.substring(2), 16);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Checks the frame layout: head 0xAA, length byte, at least the header and checksum, checksum. */
    private static boolean isValidFrame(byte[] frame) {
        if (frame == null || frame.length < 11 || (frame[0] & 0xFF) != 0xAA || (frame[1] & 0xFF) != frame.length) {
            return false;
        }
        return checksum(frame) == frame[frame.length - 1];
    }

    /** Two's complement of the sum of bytes 1..n-2. */
    private static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        return (byte) -sum;
    }

    private static byte[] buildFrame(byte deviceType, byte protocolVersion, int messageType, byte[] body) {
        byte[] frame = new byte[body.length + 11];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) frame.length;
        frame[2] = deviceType;
        frame[8] = protocolVersion;
        frame[9] = (byte) messageType;
        System.arraycopy(body, 0, frame, 10, body.length);
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }

    /** Runs the task later on the main thread (a new Handler each time, so a fresh main looper is used). */
    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private <T> void postResult(final MSmartDataCallback<T> callback, final T result) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(result);
            }
        });
    }

    private void postError(final MSmartDataCallback<?> callback, int code, String text) {
        final MSmartErrorMessage error = new MSmartErrorMessage(code, text);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
