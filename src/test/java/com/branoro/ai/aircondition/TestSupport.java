package com.branoro.ai.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.HomeActivity;
import com.branoro.ai.aircondition.activities.LoginActivity;
import com.branoro.ai.aircondition.adapter.HomeDeviceAdapter;
import com.branoro.cloud.CloudServer;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;
import com.config.OemConfig;
import com.example.mideatest.network.Content;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Shared set-up for the screen tests: fresh stand-ins, login through the launcher, waiting. */
public final class TestSupport {

    public static CloudServer cloud;

    /** Clears both stand-ins and the session, and points the app at the loopback cloud. */
    public static void reset() throws Exception {
        MSmartCloudHost.reset();
        if (cloud == null) {
            cloud = CloudServer.start();
        }
        cloud.reset();
        OemConfig.SERVER_URL = cloud.url();
        Content.currUser = null;
        Content.userInfo = null;
        Content.currDevice = null;
        Content.acCmdB5 = null;
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Types the account and password into the launcher and presses log in. */
    public static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Logs in through the launcher and starts the home screen it opens. */
    public static HomeActivity loginHome(String account, String password) throws Exception {
        LoginActivity login = typeLogin(account, password);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    public static HomeDeviceAdapter adapter(Activity home) {
        ListView list = (ListView) home.findViewById(R.id.device_list_view);
        return (HomeDeviceAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The home list's rows as "type:title" strings, for comparing the whole order at once. */
    public static String rows(Activity home) {
        HomeDeviceAdapter adapter = adapter(home);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            HomeDeviceAdapter.DeviceItemData row = adapter.getItem(i);
            String title = row.getApplianceInfo() != null ? row.getApplianceInfo().getName()
                    : row.getGroupInfo() != null ? row.getGroupInfo().getName() : row.getTitle();
            sb.append(row.getType()).append(':').append(title).append('\n');
        }
        return sb.toString();
    }
}
