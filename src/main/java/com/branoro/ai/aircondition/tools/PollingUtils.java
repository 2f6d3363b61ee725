package com.branoro.ai.aircondition.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class PollingUtils {

    /**
     * SharedPreferencesTool key of the session's start time (ms since the epoch).
     */
    private static final String KEY_SESSION_START = "session_start_time";

    /**
     * Sets a repeating alarm that starts the service cls with the given action every given
     * seconds, the first time right away. A second call replaces the alarm.
     */
    public static void startPolling(Context context, int seconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // From API 26 only a foreground start may run while the app is in the background.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, 0, intent, flags)
                : PendingIntent.getService(context, 0, intent, flags);
        long firstTime = SystemClock.elapsedRealtime();
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstTime, seconds * 1000L, pendingIntent);
    }

    /**
     * Records now as the start of the session.
     */
    public static void startUpdateSession(Context context) {
        SharedPreferencesTool.put(context, KEY_SESSION_START, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The recorded session start, or 0 when no session was started.
     */
    public static long getSessionStart(Context context) {
        String start = SharedPreferencesTool.get(context, KEY_SESSION_START);
        try {
            return Long.parseLong(start);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
