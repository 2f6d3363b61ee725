// Stand-in for the vendor IoT SDK (closed code, not served by any registry): the host side of its
// in-memory cloud. Only tests, the start example and checks call it; it plays the cloud and devices.
package com.branoro.iot.sdk.openapi;

/**
 * Sets up the in-memory cloud. Unknown accounts or devices throw IllegalArgumentException.
 * A change to the devices bound to an account (bind, online change) fires event 4101.
 */
public final class MSmartCloudHost {

    private MSmartCloudHost() {
    }

    /** Forgets every account, device, registered event listener and the login. */
    public static void reset() {
        MemoryCloud.get().reset();
    }

    /** Adds (or replaces) an account and returns its new user id. */
    public static String addAccount(String account, String password, String nickName, String email, String picUrl) {
        return MemoryCloud.get().addAccount(account, password, nickName, email, picUrl);
    }

    /**
     * Binds a device to an account, creating the device (online) when the id is new, else updating
     * its name, sn and type. {@code owner} makes the account the device's owner; otherwise the
     * device is shared with it.
     */
    public static void bindDevice(String account, String deviceId, String name, String sn, String deviceType, boolean owner) {
        MemoryCloud.get().bindDevice(account, deviceId, name, sn, deviceType, owner);
    }

    public static void setDeviceOnline(String deviceId, boolean online) {
        MemoryCloud.get().setDeviceOnline(deviceId, online);
    }

    /**
     * Sets the body a device answers for a message type: 0x41 is the state body (answered in a
     * 0xC0 frame and replaced by a 0x40 set), 0xB5 the capabilities body. A null body removes it.
     */
    public static void setDeviceBody(String deviceId, int messageType, byte[] body) {
        MemoryCloud.get().setDeviceBody(deviceId, messageType, body);
    }

    /** A copy of the body a device holds for a message type, or null. */
    public static byte[] getDeviceBody(String deviceId, int messageType) {
        return MemoryCloud.get().getDeviceBody(deviceId, messageType);
    }
}
