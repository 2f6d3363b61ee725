// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi;

import android.os.Bundle;

import com.branoro.iot.sdk.openapi.common.MSmartDataCallback;

/**
 * Account side of the SDK: log in and read the logged-in user's id.
 */
public interface MSmartUserManager {

    /**
     * Logs in. Success delivers a Bundle with the Strings "userID", "account", "nickName", "email"
     * and "profilePicUrl". Errors: 3104 empty account or password, 3102 unknown account,
     * 3103 wrong password.
     */
    void loginWithAccount(String account, String password, MSmartDataCallback<Bundle> callback);

    /** The logged-in user's id, or null before a successful login. */
    String getUserID();
}
