/*
 * Checks how the home screen ends or keeps a session. A polling service on a 5 second alarm times
 * the session out, showing a toast, setting auto_logout_flag and opening login, and a new home
 * screen clears that state. Cloud error codes either send the user to login or only show a toast,
 * unreachable requests show a failure toast, and two back presses within three seconds exit every
 * screen.
 */
package com.branoro.ai.aircondition.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.ai.aircondition.service.PollingService;
import com.branoro.ai.aircondition.tools.SharedPreferencesTool;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;
import com.config.OemConfig;
import com.example.mideatest.network.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Drains every activity started app-wide and reports whether any was LoginActivity, so each
     * call also empties the queue for the next check.
     */
    static boolean loginOpened() {
        boolean found = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= String.valueOf(i.getComponent()).endsWith(".LoginActivity}");
        }
        return found;
    }

    static void toast(String text) throws Exception {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sessionTimeOutOpensLoginOnce() throws Exception {
        // SESSION_TIMEOUT_MS is static and shared with later tests, so the finally block restores
        // it.
        long keep = OemConfig.SESSION_TIMEOUT_MS;
        try {
            HomeActivity home = home();
            assertEquals(PollingService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
            // The home screen schedules an alarm repeating every 5000 ms whose PendingIntent
            // starts PollingService in the foreground with its ACTION.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService("alarm")).getNextScheduledAlarm();
            assertEquals(5000, alarm.interval);
            assertTrue(shadowOf(alarm.operation).isForegroundServiceIntent());
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(PollingService.ACTION, intent.getAction());
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
            // Under the normal timeout the first start must post a foreground notification and
            // leave auto_logout_flag unset.
            ServiceController<PollingService> service = Robolectric.buildService(PollingService.class, intent).create().startCommand(0, 1);
            assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
            assertFalse(prefs.getBoolean("auto_logout_flag", false));
            // A zero timeout makes the next start treat the session as expired.
            OemConfig.SESSION_TIMEOUT_MS = 0;
            service.startCommand(0, 2);
            toast(home.getString(R.string.The_request_is_over_time_Please_Login));
            assertTrue(prefs.getBoolean("auto_logout_flag", false));
            assertTrue(loginOpened());
            // With the flag still set, start 3 stays quiet; after the flag is cleared by hand,
            // start 4 sets it again but still shows no toast.
            ShadowToast.reset();
            service.startCommand(0, 3);
            prefs.edit().putBoolean("auto_logout_flag", false).commit();
            service.startCommand(0, 4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
            assertTrue(prefs.getBoolean("auto_logout_flag", false));
            // A new home screen clears auto_logout_flag and sets session_timeout_toast to 0.
            home();
            assertFalse(prefs.getBoolean("auto_logout_flag", true));
            assertEquals(0, SharedPreferencesTool.getIntBySharedPreferences(home, "session_timeout_toast", 1));
        } finally {
            OemConfig.SESSION_TIMEOUT_MS = keep;
        }
    }

    @Test
    public void sessionInvalidCodesOpenLogin() throws Exception {
        // With currUser set but no matching account, the home screen must show the toast for code
        // 3106 and open login.
        Content.currUser = "1";
        home();
        toast(StringUtils.errorCodeToString(3106));
        assertTrue(loginOpened());
        MSmartCloudHost.addAccount("ann@example.com", "pw", "Ann", "ann@example.com", null);
        MSmartCloudHost.bindDevice("ann@example.com", "1", "Hall", "SN1", "0xAC", true);
        HomeActivity home = TestSupport.loginHome("ann@example.com", "pw");
        TestSupport.waitFor(() -> TestSupport.adapter(home).getCount() > 3);
        // Called only to drain the login intents left by the steps above.
        loginOpened();
        MSmartCloudHost.setDeviceOnline("1", false);
        ListView list = (ListView) home.findViewById(R.id.device_list_view);
        // Tapping the now offline device must show the toast for code 3202 without opening login.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        toast(StringUtils.errorCodeToString(3202));
        assertFalse(loginOpened());
    }

    @Test
    public void requestFailuresShowAsToasts() throws Exception {
        // Codes 3106, 3204 and 3205 open login while 7 only shows its toast, and each toast reads
        // as the bracketed code followed by the message.
        for (int code : new int[] {3106, 3204, 3205, 7}) {
            TestSupport.cloud.setError("/privacy/queryAgree", code, "m" + code);
            home();
            toast("[" + code + "] m" + code);
            assertEquals(code != 7, loginOpened());
        }
        // Binding port 0 and closing the socket yields a free port with no listener, so the
        // privacy request cannot connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        OemConfig.SERVER_URL = "http://localhost:" + socket.getLocalPort();
        home();
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("request to /privacy/queryAgree failed"));
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        // isFirstClick is static, so it is forced to false to start from a known state.
        Field first = HomeActivity.class.getDeclaredField("isFirstClick");
        first.setAccessible(true);
        first.set(null, false);
        HomeActivity home = home();
        // A second open activity checks that exiting finishes every activity, not just the home
        // screen.
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String again = home.getString(R.string.clicktwicetoexit);
        home.onBackPressed();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        // After three seconds the first press has lapsed, so the next press shows the toast again
        // instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing() || other.isFinishing());
        // A press within three seconds of the previous one finishes both activities.
        home.onBackPressed();
        assertTrue(home.isFinishing() && other.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
