package com.branoro.ai.aircondition.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.branoro.ai.aircondition.activities.DeviceControlActivity;

public class JumpUtils {

    /**
     * Opens the air conditioner control page for Content.currDevice.
     */
    public static void goToAcControlPage(Activity activity) {
        activity.startActivity(new Intent(activity, DeviceControlActivity.class));
    }

    /**
     * Opens the app store page of the given package. Without a store app nothing happens.
     */
    public static void goToMarket(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("JumpUtils", "no store app: " + e);
        }
    }
}
