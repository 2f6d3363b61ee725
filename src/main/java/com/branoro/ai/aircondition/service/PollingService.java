/*
 * Runs as a started, unbound service that puts itself in the foreground on every start and then
 * checks the update session's age. The start time comes from PollingUtils.getSessionStart; once
 * the session is older than OemConfig.SESSION_TIMEOUT_MS, a flag in the default preferences is set
 * and, the first time, the visible JBaseActivity gets a message. The two flags live in different
 * stores: auto_logout_flag in the default preferences, session_timeout_toast in
 * SharedPreferencesTool's file.
 */
package com.branoro.ai.aircondition.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.JBaseActivity;
import com.branoro.ai.aircondition.activities.MyApplication;
import com.branoro.ai.aircondition.tools.PollingUtils;
import com.branoro.ai.aircondition.tools.SharedPreferencesTool;
import com.config.OemConfig;

/**
 * Started by PollingUtils' alarm and by the home screen. Each start checks whether the session
 * begun by PollingUtils.startUpdateSession is older than OemConfig.SESSION_TIMEOUT_MS.
 */
public class PollingService extends Service {

    public static final String ACTION = "com.branoro.ai.aircondition.service.PollingService";

    private static final String CHANNEL_ID = "session_check";
    /**
     * The same id on every start makes startForeground replace one notification instead of adding
     * more.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A foreground start must be answered with startForeground right away.
        startForeground(NOTIFICATION_ID, buildNotification());
        checkSession();
        // If the system kills the service it is not restarted; the next start comes from the next
        // alarm or from the home screen.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        // Notification channels exist from API 26; creating the same channel again on a later
        // start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.session_check), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.session_check))
                .build();
    }

    /**
     * Once the session is over, auto_logout_flag (default preferences) is set, and the first
     * time session_timeout_toast is still 0 the visible screen gets message -2. Both flags are
     * reset by the home screen's loadData.
     */
    private void checkSession() {
        long start = PollingUtils.getSessionStart(this);
        // A start of 0 or less means no session. With a 30-minute timeout, a session begun 10
        // minutes ago returns here, one begun 40 minutes ago goes on.
        if (start <= 0 || System.currentTimeMillis() - start < OemConfig.SESSION_TIMEOUT_MS) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Once set, later starts stop here, so the message below goes out at most once until
        // loadData resets the flags.
        if (prefs.getBoolean("auto_logout_flag", false)) {
            return;
        }
        prefs.edit().putBoolean("auto_logout_flag", true).apply();
        if (SharedPreferencesTool.getIntBySharedPreferences(this, "session_timeout_toast", 0) == 0) {
            // Set before the activity is looked up, so when no JBaseActivity is showing the
            // message is dropped and not sent again later.
            SharedPreferencesTool.saveIntBySharedPreferences(this, "session_timeout_toast", 1);
            MyApplication app = MyApplication.getInstance();
            Activity current = app == null ? null : app.getCurrentActivity();
            if (current instanceof JBaseActivity) {
                ((JBaseActivity) current).UIHandler.sendEmptyMessage(-2);
            }
        }
    }
}
