package com.branoro.ai.aircondition.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static final int REQUEST_CODE_ALL = 100;

    /**
     * The manifest's dangerous permissions: location (Wi-Fi SSID) and storage (offline log).
     */
    private static final String[] DANGEROUS_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for every dangerous permission not granted yet. Nothing is asked when all are granted.
     */
    public static void requestAllPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : DANGEROUS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE_ALL);
        }
    }
}
