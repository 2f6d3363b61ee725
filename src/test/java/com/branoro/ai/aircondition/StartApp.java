/*
 * Seeds two accounts and several device bindings, logs in as the demo account through
 * LoginActivity, waits until the home list shows the friend's AC, prints every row and asserts the
 * home screen is still open. It serves as a runnable entry point that shows the home list against
 * the loopback cloud server.
 */
package com.branoro.ai.aircondition;

import static org.junit.Assert.assertTrue;

import com.branoro.ai.aircondition.activities.HomeActivity;
import com.branoro.ai.aircondition.adapter.HomeDeviceAdapter;
import com.example.mideaoem.model.ApplianceInfo;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: demo account, launcher, log in, print the home list. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.reset();
        String demo = "demo@example.com";
        MSmartCloudHost.addAccount(demo, "demo", "Demo", demo, null);
        MSmartCloudHost.addAccount("friend@example.com", "friend", "Friend", "friend@example.com", null);
        // Devices bound with true here belong to the demo account; the humidifier is then set
        // offline so the printout also shows the offline form.
        MSmartCloudHost.bindDevice(demo, "30000000000101", "Living room AC", "SN101", "0xAC", true);
        MSmartCloudHost.bindDevice(demo, "30000000000102", "Basement dehumidifier", "SN102", "0xA1", true);
        MSmartCloudHost.bindDevice(demo, "30000000000103", "Bedroom humidifier", "SN103", "0xFD", true);
        MSmartCloudHost.setDeviceOnline("30000000000103", false);
        // The same id bound with true for the friend and with false for demo puts the friend's AC
        // into demo's list, and the wait below relies on it appearing.
        MSmartCloudHost.bindDevice("friend@example.com", "30000000000104", "Friend's AC", "SN104", "0xAC", true);
        MSmartCloudHost.bindDevice(demo, "30000000000104", "Friend's AC", "SN104", "0xAC", false);
        System.out.println("Cloud stand-in at " + TestSupport.cloud.url() + "; logging in as " + demo + " / demo");
        HomeActivity home = TestSupport.loginHome(demo, "demo");
        // The list fills after asynchronous cloud replies, so the test polls the rows rather than
        // reading them once.
        TestSupport.waitFor(() -> TestSupport.rows(home).contains("Friend's AC"));
        System.out.println("Home screen rows:");
        HomeDeviceAdapter ad = TestSupport.adapter(home);
        for (int i = 0; i < ad.getCount(); i++) {
            ApplianceInfo a = ad.getItem(i).getApplianceInfo();
            // Rows without an ApplianceInfo are section rows and print only their title in
            // brackets; device rows print name and type, plus an offline marker when the device is
            // not online.
            System.out.println(a == null ? "[" + ad.getItem(i).getTitle() + "]"
                    : "  " + a.getName() + " (" + a.getApplianceType() + (a.isOnlineStatus() ? ")" : ", offline)"));
        }
        // Fails if login left another screen in front or the home screen was finishing.
        assertTrue(home.getClass() == HomeActivity.class && !home.isFinishing());
    }
}
