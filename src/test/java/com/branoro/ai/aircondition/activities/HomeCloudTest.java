/*
 * Exercises the home screen's calls to the loopback cloud server for a logged-in account: the
 * rules for offering an update, the privacy-agreement check that opens GdprActivity, and the group
 * sections with opening, deleting and a failing reload. Each test starts from one account with one
 * bound AC and privacy agreed, with location and storage permissions granted up front.
 */
package com.branoro.ai.aircondition.activities;

import static com.branoro.ai.aircondition.TestSupport.cloud;
import static com.branoro.ai.aircondition.TestSupport.rows;
import static com.branoro.ai.aircondition.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.ai.aircondition.activities.gdpr.GdprActivity;
import com.branoro.ai.aircondition.activities.group.EditGroupActivity;
import com.branoro.ai.aircondition.tools.SharedPreferencesTool;
import com.branoro.api.model.GroupInfo;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeCloudTest {
    private static final String ANN = "ann@example.com";
    private String uid;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // addAccount returns the account's user id, which the group calls on the cloud server are
        // keyed by.
        uid = MSmartCloudHost.addAccount(ANN, "pw", "Ann", ANN, null);
        MSmartCloudHost.bindDevice(ANN, "1", "Hall", "SN1", "0xAC", true);
        cloud.setPrivacyAgree(ANN, true);
    }

    /** Opens home with version v (forceUpdate f) on offer; the update dialog it shows, or null. */
    private Dialog update(int v, int f) throws Exception {
        cloud.setLatestVersion(v, f, "New");
        // Remembering the latest dialog before building means an older recorded dialog is never
        // taken for a new offer.
        Dialog before = ShadowDialog.getLatestDialog();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getUpdateInfo becomes non-null once the version reply has been handled, so by then any
        // update dialog has had its chance to show.
        waitFor(() -> home.getUpdateInfo() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != before && d.isShowing() ? d : null;
    }

    /**
     * Stores a version under login_update_key; the tests show an offer must be newer than this
     * saved value to appear.
     */
    private void save(String version) {
        SharedPreferencesTool.saveStringBySharedPreferences(RuntimeEnvironment.getApplication(), "login_update_key", version);
    }

    @Test
    public void laterQuietsThatVersionOnly() throws Exception {
        // button2 is the dialog's negative button; after it the same version 5 stays silent on the
        // next open, while version 6 shows again.
        update(5, 1).findViewById(android.R.id.button2).performClick();
        assertNull(update(5, 1));
        assertNotNull(update(6, 1));
    }

    @Test
    public void offeredVersionMustBeNewerThanSavedOrInstalled() throws Exception {
        // Version 1 equals the installed versionCode, so nothing is offered, while version 2 is
        // newer and is offered.
        assertNull(update(1, 1));
        assertEquals(1, home.getVersionCode());
        assertNotNull(update(2, 1));
        // With 9 saved, versions 8 and 9 stay silent and 10 shows; version 99 with a force flag of
        // 3 shows nothing at all.
        save("9");
        assertNull(update(8, 1));
        assertNull(update(9, 1));
        assertNotNull(update(10, 1));
        assertNull(update(99, 3));
    }

    @Test
    public void forcedUpdateAlwaysShowsAndExits() throws Exception {
        // The saved 9 would hide version 2, yet force flag 2 still shows it, and its negative
        // button finishes the home screen.
        save("9");
        update(2, 2).findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateNowOpensStorePage() throws Exception {
        update(5, 1).findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i;
        // Skips earlier started activity intents until the ACTION_VIEW one.
        while (!Intent.ACTION_VIEW.equals((i = shadowOf(home).getNextStartedActivity()).getAction())) {
        }
        // The store link is a market: URI built from the app's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), i.getDataString());
    }

    @Test
    public void privacyNotAgreedOpensGdpr() throws Exception {
        // With agreement off, login must lead to GdprActivity with has_login true and has_accept
        // false, and the privacy query body must name the account.
        cloud.setPrivacyAgree(ANN, false);
        HomeActivity h = TestSupport.loginHome(ANN, "pw");
        waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(GdprActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("has_login", false));
        assertFalse(i.getBooleanExtra("has_accept", true));
        assertTrue(cloud.lastRequest("/privacy/queryAgree").contains("\"userName\":\"" + ANN));
        cloud.setPrivacyAgree(ANN, true);
        // Clearing the cached GDPR state makes the new home screen query again; once it is set
        // with agreement on, no activity may have been started.
        MyApplication.getInstance().setGDPR(null);
        HomeActivity agreed = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> MyApplication.getInstance().getGDPR() != null);
        assertNull(shadowOf(agreed).getNextStartedActivity());
    }

    /**
     * Adds groups g1 Bed and g2 House; the expected rows place type 1 under the single zone
     * heading and type 2 under the multi zone heading.
     */
    private HomeActivity groupsHome() throws Exception {
        cloud.addGroup(uid, "g1", "Bed", 1);
        cloud.addGroup(uid, "g2", "House", 2);
        HomeActivity h = TestSupport.loginHome(ANN, "pw");
        waitFor(() -> rows(h).contains("House"));
        return h;
    }

    @Test
    public void groupSectionsFollowDevicesAndOpen() throws Exception {
        HomeActivity h = groupsHome();
        // Row types seen here: 3 a device, 1 the empty spacer, 2 the share row, 4 a group heading
        // and 5 a group, with the group sections after the share row.
        assertTrue(rows(h).endsWith("3:Hall\n1:\n2:Add shared device\n4:Single zone group\n5:Bed\n4:Multi zone group\n5:House\n"));
        ListView list = (ListView) h.findViewById(R.id.device_list_view);
        // Adapter index 5 is Bed (add, Hall, spacer, share, single zone heading, Bed), and adding
        // the header count turns it into a list position.
        list.performItemClick(null, list.getHeaderViewsCount() + 5, 0);
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(EditGroupActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("g1", ((GroupInfo) i.getSerializableExtra("GroupInfo")).getGroupId());
        assertTrue(i.getBooleanExtra("is_control", false));
    }

    @Test
    public void failedGroupReplyKeepsGroupsAndEndsLoading() throws Exception {
        HomeActivity h = groupsHome();
        String before = rows(h);
        // Error 7 on /group/list makes the reload that follows a deletion fail.
        cloud.setError("/group/list", 7, "down");
        ListView list = (ListView) h.findViewById(R.id.device_list_view);
        // Long-pressing Bed and confirming with the positive button deletes g1 on the server.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount() + 5, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog load = ShadowDialog.getLatestDialog();
        // The loading dialog must close even though the reload failed, and the list keeps its
        // earlier rows while only g2 remains on the server.
        waitFor(() -> !load.isShowing());
        assertEquals(Arrays.asList("g2"), cloud.groupIds(uid));
        assertEquals(before, rows(h));
    }

    @Test
    public void longPressDeletesGroupAndReloads() throws Exception {
        HomeActivity h = groupsHome();
        ListView list = (ListView) h.findViewById(R.id.device_list_view);
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount() + 5, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Polls until the reload drops Bed, after which the multi zone section ends the list.
        waitFor(() -> !rows(h).contains("Bed"));
        assertEquals(Arrays.asList("g2"), cloud.groupIds(uid));
        assertTrue(rows(h).endsWith("4:Multi zone group\n5:House\n"));
    }
}
