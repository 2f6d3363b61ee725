/*
 * Logs in through LoginActivity against seeded accounts and checks the home list's order and user
 * name, avatar loading, a wrong password, device deletion and list reloads. Setup binds Dryer to
 * bob with true and to ann with false, and binds Living room and Orphan to ann; Orphan, bound with
 * false and owned by no account, is absent from the list the first test expects.
 */
package com.branoro.ai.aircondition.activities;

import static com.branoro.ai.aircondition.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.au.teco.R;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.branoro.ai.aircondition.tools.TimerUtil;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;
import com.bumptech.glide.request.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * LOG is the id of ann's AC and also names its offline log file.
     */
    static final String A = "ann@example.com", LOG = "15393162827045";

    @Before
    public void setUp() throws Exception {
        reset();
        MSmartCloudHost.addAccount(A, "pw", "Ann", A, null);
        MSmartCloudHost.addAccount("bob@example.com", "pw", "", "bob@example.com", null);
        MSmartCloudHost.addAccount("carl", "pw", null, null, null);
        MSmartCloudHost.bindDevice("bob@example.com", "2", "Dryer", "SN2", "0xA1", true);
        MSmartCloudHost.bindDevice(A, "2", "Dryer", "SN2", "0xA1", false);
        MSmartCloudHost.bindDevice(A, LOG, "Living room", "SN1", "0xAC", true);
        MSmartCloudHost.bindDevice(A, "3", "Orphan", "SN3", "0xFD", false);
    }

    /**
     * Waits until the count passes the three fixed rows, so at least one device row has arrived.
     */
    static HomeActivity home(String account) throws Exception {
        HomeActivity h = loginHome(account, "pw");
        waitFor(() -> adapter(h).getCount() > 3);
        return h;
    }

    static String name(HomeActivity h) {
        return ((TextView) h.findViewById(R.id.username)).getText().toString();
    }

    @Test
    public void logInShowsOrderedListAndName() throws Exception {
        HomeActivity h = home(A);
        // Owned devices sit between the add row and the spacer, and Dryer, bound with false,
        // follows the share row.
        assertEquals("0:Add device\n3:Living room\n1:\n2:Add shared device\n3:Dryer\n", rows(h));
        assertEquals("Ann", name(h));
        // The log sits under offline_log in the app's external files directory, named from the
        // device id, TimerUtil's current date and a fixed suffix, and its text starts with id= and
        // that id.
        File log = new File(h.getExternalFilesDir(null), "offline_log/" + LOG + "_" + TimerUtil.getCurrentDate() + "offline_log.txt");
        assertTrue(new String(java.nio.file.Files.readAllBytes(log.toPath())).startsWith("id=" + LOG));
        // With an empty nickname, the name shown is the part of the email before the @; with no
        // nickname and no email, it is the account itself.
        assertEquals("bob", name(home("bob@example.com")));
        assertEquals("carl", name(loginHome("carl", "pw")));
    }

    @Test
    public void avatarLoadsOverPlaceholder() throws Exception {
        File pic = File.createTempFile("head", ".png");
        // Writes a real 4 by 4 PNG so the cloud has an image to serve as the avatar.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, 1), "png", pic);
        MSmartCloudHost.addAccount("dan", "pw", "Dan", null, pic.getPath());
        HomeActivity h = loginHome("dan", "pw");
        ImageView head = (ImageView) h.findViewById(R.id.user_head_icon);
        // Glide keeps its Request as the view's tag; once that request completes, the view's
        // bitmap must differ from the placeholder's.
        waitFor(() -> ((Request) head.getTag()).isComplete());
        BitmapDrawable holder = (BitmapDrawable) MyApplication.getInstance().mGlideOptions.getPlaceholderDrawable();
        assertNotSame(holder.getBitmap(), ((BitmapDrawable) head.getDrawable()).getBitmap());
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        LoginActivity login = typeLogin(A, "bad");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast must read what StringUtils gives for code 3103, and the login screen must stay
        // open without starting anything.
        assertEquals(StringUtils.handleErrorMessage(new MSmartErrorMessage(3103, "")), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void deleteDeviceReloadsListOrShowsError() throws Exception {
        HomeActivity h = home(A);
        ListView list = (ListView) h.findViewById(R.id.device_list_view);
        Dialog[] d = new Dialog[2];
        for (int i = 0; i < 2; i++) {
            // Opens two confirm dialogs on the same row, position 2 (Living room), before
            // confirming either.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
            d[i] = ShadowDialog.getLatestDialog();
        }
        d[0].findViewById(android.R.id.button1).performClick();
        waitFor(() -> !rows(h).contains("Living room"));
        // The second confirm targets a device already deleted and must end in the toast for code
        // 3201.
        d[1].findViewById(android.R.id.button1).performClick();
        waitFor(() -> StringUtils.errorCodeToString(3201).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hostChangeAndPullDownReloadList() throws Exception {
        HomeActivity h = home(A);
        // A binding made on the host reaches the open home screen without any tap.
        MSmartCloudHost.bindDevice(A, "4", "Bedroom", "SN4", "0xAC", true);
        waitFor(() -> rows(h).contains("Bedroom"));
        MSmartCloudHost.setDeviceOnline("4", false);
        // The test expects Bedroom at adapter index 2, right after Living room.
        waitFor(() -> !adapter(h).getItem(2).getApplianceInfo().isOnlineStatus());
        ListView list = (ListView) h.findViewById(R.id.device_list_view);
        long t = SystemClock.uptimeMillis();
        // A down event followed by a long move pulls the list down, which must show a loading
        // dialog that closes once the reload ends.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
        Dialog load = ShadowDialog.getLatestDialog();
        assertTrue(load.isShowing());
        waitFor(() -> !load.isShowing());
    }
}
