/*
 * Logs in an account with five online devices, o0 and o1 of type 0xAC, o2 and o3 of type 0xA1 and
 * o4 of type 0xFD, taps each one in the home list and checks which screen opens and what it shows.
 * Only o1 and o2 get a 0xB5 reply body, which decides whether an AC asks for its type and whether
 * the dehumidifier intent carries extras. Page state for the AC and dehumidifier screens comes
 * from 0x41 bodies set on the host.
 */
package com.branoro.ai.aircondition.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;
import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.ai.aircondition.adapter.HomeDeviceAdapter;
import com.branoro.api.shareperference.MideaSharePerference;
import com.branoro.bean.command.CmdB5;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;
import com.example.mideatest.network.Content;
import com.example.mideaoem.model.ApplianceInfo;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OpenDeviceTest {
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        MSmartCloudHost.addAccount("a", "p", "", "", null);
        TestSupport.cloud.setPrivacyAgree("a", true);
        String[] t = {"0xAC", "0xAC", "0xA1", "0xA1", "0xFD"};
        for (int i = 0; i < 5; i++) MSmartCloudHost.bindDevice("a", "o" + i, "D" + i, "S", t[i], true);
        MSmartCloudHost.setDeviceBody("o1", 0xB5, new byte[]{1});
        MSmartCloudHost.setDeviceBody("o2", 0xB5, new byte[]{1, 0});
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in only once, and builds a fresh home screen when opening a device has finished the
     * previous one.
     */
    void tap(String id) throws Exception {
        if (home == null) home = TestSupport.loginHome("a", "p");
        else if (home.isFinishing()) home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeDeviceAdapter a = TestSupport.adapter(home);
        // Waits until the count passes five, which the three fixed rows alone never reach.
        TestSupport.waitFor(() -> a.getCount() > 5);
        for (int i = 0; i < a.getCount(); i++) {
            ApplianceInfo ai = a.getItem(i).getApplianceInfo();
            if (ai != null && id.equals(ai.getApplianceId()))
                ((ListView) home.findViewById(R.id.device_list_view)).performItemClick(null, i + 1, 0);
        }
        idle();
    }

    Intent next(Class<?> c) {
        Intent n = shadowOf(home).getNextStartedActivity();
        assertEquals(c.getName(), n.getComponent().getClassName());
        return n;
    }

    @Test
    public void offlineToast() throws Exception {
        // An offline device only shows a toast and leaves the home screen open.
        MSmartCloudHost.setDeviceOnline("o1", false);
        tap("o1");
        assertEquals(home.getString(R.string.Deviceisoffline), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void acWithoutB5AsksType() throws Exception {
        // Without a 0xB5 body the AC shows a type dialog, and pressing OK with nothing chosen
        // shows a toast asking for a choice.
        tap("o0");
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.fuction_bt_ok).performClick();
        assertEquals("Please choose the device type!", ShadowToast.getTextOfLatestToast());
        int[] checks = {R.id.funtion_iv_cool, R.id.funtion_iv_heat, R.id.funtion_iv_cool_heat, R.id.funtion_iv_cool_fan};
        // Picking each option from last to first must leave only that option's check mark visible.
        for (int r = 3; r >= 0; r--) {
            ((View) d.findViewById(checks[r]).getParent()).performClick();
            for (int c = 0; c < 4; c++)
                assertEquals(c == r, d.findViewById(checks[c]).getVisibility() == View.VISIBLE);
        }
        d.findViewById(R.id.fuction_bt_ok).performClick();
        // The last pick, the first option, is saved as a CmdB5 with hotcold 0 under the key o0ac,
        // and the home screen finishes on opening control.
        assertEquals(0, ((CmdB5) MideaSharePerference.getInstance(home).getObject("o0ac")).hotcold);
        next(DeviceControlActivity.class);
        assertTrue(home.isFinishing());
        // Because the type is now saved, a second tap goes straight to DeviceControlActivity with
        // no dialog.
        tap("o0");
        next(DeviceControlActivity.class);
    }

    /**
     * Returns the drawable resource id that an ImageView in the fragment's view was created from.
     */
    int res(Fragment f, int id) {
        return shadowOf(((ImageView) f.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void acPagesShowState() throws Exception {
        MSmartCloudHost.setDeviceBody("o1", 0x41, new byte[]{1, 6, 24, 2, 0x3F, 1, 1, 1, 1, 0});
        tap("o1");
        // Opening o1 leaves its parsed capabilities in Content.acCmdB5, here with hotcold 1.
        assertEquals(1, Content.acCmdB5.hotcold);
        DeviceControlActivity ac = Robolectric.buildActivity(DeviceControlActivity.class,
                next(DeviceControlActivity.class)).setup().get();
        idle();
        List<Fragment> pages = ac.getSupportFragmentManager().getFragments();
        int[] ids = {R.id.home_turbo, R.id.home_eco, R.id.home_dehumidification, R.id.home_updown,
                R.id.home_leftright, R.id.home_fahrenheit, R.id.home_wind_blowing, R.id.home_wind_avoid};
        int[] sel = {R.drawable.button_power_select, R.drawable.button_eco_select,
                R.drawable.button_dehumidification_select, R.drawable.button_shake_updown_select,
                R.drawable.button_shake_leftright_select, R.drawable.button_fahrenheit_select,
                R.drawable.button_wind_blowing_select, R.drawable.button_wind_avoid};
        // The ++n > 0 test is always true, so it only counts matches; every one of the 21 buttons
        // found across the fragments must use its selected drawable.
        int n = 0;
        for (Fragment f : pages)
            for (int i = 0; i < ids.length; i++)
                if (f.getView().findViewById(ids[i]) != null && ++n > 0) assertEquals(sel[i], res(f, ids[i]));
        assertEquals(21, n);
        ac.findViewById(R.id.control_page_3).performClick();
        // Clicking page 3 shows only the third of the first five fragments and hides the rest.
        for (int i = 0; i < 5; i++) assertEquals(i != 2, pages.get(i).isHidden());
    }

    /**
     * Sets o2's 0x41 body from six ints, opens a fresh dehumidifier screen and renders the power
     * button's siblings as S for enabled and selected, e for enabled, or - for disabled.
     */
    String menu(int... s) throws Exception {
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++) b[i] = (byte) s[i];
        MSmartCloudHost.setDeviceBody("o2", 0x41, b);
        Activity dh = Robolectric.buildActivity(DehumidifierActivity.class).setup().get();
        idle();
        ViewGroup g = (ViewGroup) dh.findViewById(R.id.iv_power).getParent();
        String r = "";
        for (int i = 0; i < g.getChildCount(); i++)
            r += g.getChildAt(i).isEnabled() ? g.getChildAt(i).isSelected() ? "S" : "e" : "-";
        return r;
    }

    @Test
    public void dehumidifierMenu() throws Exception {
        tap("o3");
        // o3 has no 0xB5 body, so its intent lacks AutoDehumi, whereas o2's gives AutoDehumi true
        // and DirtyFilter false.
        assertFalse(next(DehumidifierActivity.class).hasExtra("AutoDehumi"));
        tap("o2");
        Intent i = next(DehumidifierActivity.class);
        assertTrue(i.getBooleanExtra("AutoDehumi", false));
        assertFalse(i.getBooleanExtra("DirtyFilter", true));
        // The first two states disable every entry, the third enables only the first, and the
        // fourth enables all and selects the first, second and fifth.
        assertEquals("--------", menu(1, 2, 1, 1, 1, 37));
        assertEquals("--------", menu(1, 2, 1, 1, 0, 38));
        assertEquals("e-------", menu(0, 2, 1, 1, 1, 0));
        assertEquals("SSeeSeee", menu(1, 3, 1, 0, 1, 0));
    }

    @Test
    public void humidifier() throws Exception {
        tap("o4");
        next(HumidifierActivity.class);
    }
}
