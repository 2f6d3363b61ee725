/*
 * Robolectric tests drive the add-device flow, from the device-type chooser through router
 * configuration. They check the network bean filled for each type and the step list shown while
 * configuration runs. run logs in a fresh account, opens the chooser from the home list, picks the
 * dehumidifier, enters a password and starts. It leaves the configuration screen in config and the
 * home screen in home for the calling test. waving and states read that screen's wave flag and
 * step texts.
 */
package com.branoro.ai.aircondition.activities.net;

import static com.branoro.ai.aircondition.activities.AddDeviceRowTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.ai.aircondition.activities.HomeActivity;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;
import com.example.mideatest.network.Content;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfigNetTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void eachTypeSetsNetBeanAndOpensConfig() {
        // Parallel arrays: t[i] is the type code expected for button ids[i]; e.g. "a1" gives
        // device type "0xA1" and SSID "net_a1_XXXX".
        String[] t = { "ac", "a1", "fd" };
        int[] ids = { R.id.choose_ac, R.id.choose_dehumidifier, R.id.choose_humidifier };
        for (int i = 0; i < 3; i++) {
            // A new chooser is built on each pass, so every click starts from an untouched screen.
            Activity choose = Robolectric.buildActivity(ChooseMethodActivity.class).setup().get();
            choose.findViewById(ids[i]).performClick();
            assertEquals("0x" + t[i].toUpperCase(), Content.mNetBean.getDeviceType());
            assertEquals("net_" + t[i] + "_XXXX", Content.mNetBean.getDeviceSSID());
            next(choose, ConfigNet1.class);
        }
    }

    Activity config;
    HomeActivity home;

    void run(String password) throws Exception {
        String a = "ann@example.com";
        MSmartCloudHost.addAccount(a, "pw", "Ann", a, null);
        home = TestSupport.loginHome(a, "pw");
        wifi("Home", 2412);
        ((ListView) home.findViewById(R.id.device_list_view)).performItemClick(null, 1, 0);
        Activity choose = next(home, ChooseMethodActivity.class);
        choose.findViewById(R.id.choose_dehumidifier).performClick();
        config = next(choose, ConfigNet1.class);
        assertEquals("Home", ((TextView) config.findViewById(R.id.config_router_ssid)).getText().toString());
        ((EditText) config.findViewById(R.id.config_router_password)).setText(password);
        config.findViewById(R.id.config_start).performClick();
        assertTrue(waving());
        while (states().isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("1/4,Waiting,Waiting,Waiting,", states());
        // Draining the looper runs configuration to its end, after which the wave must have
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waving());
    }

    boolean waving() {
        // Reads the wave view's isAnimation field by reflection.
        return ReflectionHelpers.getField(config.findViewById(R.id.config_wave), "isAnimation");
    }

    String states() {
        ListView list = (ListView) config.findViewById(R.id.config_step_list);
        String sb = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a fresh row, so the text reflects the
            // adapter's current state; each entry ends with a comma, e.g.
            // "Done,Failed,Waiting,Waiting,".
            sb += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.add_device_connect_state)).getText() + ",";
        }
        return sb;
    }

    @Test
    public void configurationBindsDeviceAndShowsItHome() throws Exception {
        run("secret");
        TestSupport.waitFor(() -> TestSupport.rows(home).contains(":Dehumidifier\n"));
        assertEquals("Done,Done,Done,Done,", states());
    }

    @Test
    public void emptyPasswordFailsAStep() throws Exception {
        run("");
        assertEquals("Done,Failed,Waiting,Waiting,", states());
        ListView list = (ListView) config.findViewById(R.id.config_step_list);
        // Row 1 is the failed step; its retry text must be visible and read "Retry", and clicking
        // it restarts the wave.
        TextView retry = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.add_device_connect_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        assertTrue(waving());
    }
}
