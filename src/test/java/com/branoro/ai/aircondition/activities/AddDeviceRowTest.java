/*
 * Drives the home list's fixed rows without logging in. The add-device row records the connected
 * router's SSID and band before opening ChooseMethodActivity, while the share row, the settings
 * button and the avatar each open a titled screen whose top-left button finishes it. Wi-Fi state
 * is set through Robolectric's WifiManager shadow.
 */
package com.branoro.ai.aircondition.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.wifi.*;
import android.widget.*;

import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.ai.aircondition.activities.net.ChooseMethodActivity;
import com.branoro.ai.aircondition.activities.net.ConfigNet3_1;
import com.branoro.ai.aircondition.common.DataBase;
import com.example.mideatest.network.Content;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceRowTest {
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Sets what WifiManager reports as the current connection; 5180 MHz lies in the 5 GHz band and
     * 2412 MHz in the 2.4 GHz band, which is what the isFamilyId5G checks rely on.
     */
    public static void wifi(String ssid, int mhz) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(mhz);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Takes the next started intent of from, checks that it targets c, and builds c with that same
     * intent so the screen receives its extras.
     */
    public static Activity next(Activity from, Class<? extends Activity> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Positions include the list's header view, so with no devices position 1 is the add-device
     * row and position 3 the share row.
     */
    void tap(int position) {
        ((ListView) home.findViewById(R.id.device_list_view)).performItemClick(null, position, 0);
    }

    @Test
    public void addRowRecordsRouterSsid() {
        wifi("Home 5G", 5180);
        tap(1);
        assertEquals("Home 5G", DataBase.getInstance().getDeviceConfigBean().getRouterSSID());
        assertEquals("Home 5G", Content.FAMiLY_SSID);
        assertTrue(Content.isFamilyId5G);
        next(home, ChooseMethodActivity.class);
    }

    @Test
    public void deviceAccessPointKeepsRouterSsid() {
        wifi("Home", 2412);
        tap(1);
        wifi("net_ac_1234", 2412);
        tap(1);
        assertEquals("Home", Content.FAMiLY_SSID);
        assertFalse(Content.isFamilyId5G);
    }

    @Test
    public void shareSettingsAndAvatarOpenTitledScreens() {
        tap(3);
        // Peeking leaves the intent queued so next can still consume it; the share row sends
        // SCALE_TYPE 1.
        assertEquals(1, shadowOf(home).peekNextStartedActivity().getIntExtra("SCALE_TYPE", 0));
        Activity[] screens = { next(home, ConfigNet3_1.class), null, null };
        home.findViewById(R.id.right_part).performClick();
        screens[1] = next(home, SettingActivity.class);
        home.findViewById(R.id.user_head_icon).performClick();
        screens[2] = next(home, AboutMeActivity.class);
        // Each screen must show a non-empty title and must finish when its top-left button is
        // clicked.
        for (Activity a : screens) {
            assertFalse(((TextView) a.findViewById(R.id.title_text)).getText().toString().isEmpty());
            a.findViewById(R.id.layout_top_left).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
