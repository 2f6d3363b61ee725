// Stand-in for the vendor IoT SDK (closed code, not served by any registry): an in-memory cloud of
// accounts and their devices, filled through MSmartCloudHost by tests and the start example.
package com.branoro.iot.sdk.openapi;

import com.branoro.iot.sdk.openapi.event.MSmartEventListener;

/**
 * Entry point of the SDK: its managers and the event listeners.
 */
public class MSmartSDK {

    private static final MSmartSDK INSTANCE = new MSmartSDK();

    private MSmartSDK() {
    }

    public static MSmartSDK getInstance() {
        return INSTANCE;
    }

    /**
     * "deviceManager" gives the MSmartUserDeviceManager, "userManager" the MSmartUserManager;
     * any other name gives null.
     */
    public Object getSDKManager(String name) {
        if ("deviceManager".equals(name) || "userManager".equals(name)) {
            return MemoryCloud.get();
        }
        return null;
    }

    public void registerSDKEventListener(MSmartEventListener listener) {
        MemoryCloud.get().addListener(listener);
    }

    public void removeSDKEventListener(MSmartEventListener listener) {
        MemoryCloud.get().removeListener(listener);
    }
}
