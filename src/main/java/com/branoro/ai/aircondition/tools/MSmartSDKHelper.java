/*
 * Fetches the SDK's user manager by the name "userManager" and casts it, which throws
 * ClassCastException if that name holds another type.
 */
package com.branoro.ai.aircondition.tools;

import com.branoro.iot.sdk.openapi.MSmartSDK;
import com.branoro.iot.sdk.openapi.MSmartUserManager;

public class MSmartSDKHelper {

    /**
     * The SDK's user manager.
     */
    public static MSmartUserManager getUserManager() {
        return (MSmartUserManager) MSmartSDK.getInstance().getSDKManager("userManager");
    }
}
