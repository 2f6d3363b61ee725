// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi;

import android.os.Bundle;

import com.branoro.iot.sdk.openapi.common.MSmartCallback;
import com.branoro.iot.sdk.openapi.common.MSmartDataCallback;
import com.branoro.iot.sdk.openapi.common.MSmartStepDataCallback;

import java.util.List;

/**
 * Device side of the SDK for the logged-in user. Every call made while nobody is logged in fails
 * with 3106 (session expired). Device Bundles hold the Strings "deviceName", "deviceID",
 * "deviceSN", "deviceType" ("0xAC", "0xA1", "0xFD") and "bindUserId" (the owner's user id, "0"
 * when the device has no owner) and the booleans "isOnline", "isActivated" and "isDeviceOwner".
 */
public interface MSmartUserDeviceManager {

    /** The user's devices, owned and shared, in the order they were bound. */
    void getAllDeviceList(MSmartDataCallback<List<Bundle>> callback);

    /** Unbinds a device from the user (3201 when it is not one of the user's); fires event 4101. */
    void deleteDevice(String deviceId, MSmartCallback callback);

    /**
     * Sends one frame to a device and delivers its reply frame. Errors: 3201 not one of the user's
     * devices, 3202 device offline, 4010 malformed frame or bad checksum, 4011 the device has no
     * answer for the message type (e.g. 0xB5 without capabilities).
     */
    void sendDataMessage(String deviceId, byte[] frame, MSmartDataCallback<byte[]> callback);

    /**
     * Configures a new device on the router and binds it to the user as owner. Params: "routerSSID",
     * "password", "deviceType" ("0xAC", "0xA1", "0xFD" or the tags "1", "4", "3"), "deviceSSID".
     * Reports 4 steps; an empty password fails at step 2 with 4012, an unknown type at step 1 with
     * 4001. Delivers the new device's Bundle and fires event 4101.
     */
    void startConfigureDevice(Bundle params, MSmartStepDataCallback<Bundle> callback);
}
