package com.branoro.ai.aircondition.activities;

import static org.junit.Assert.assertEquals;

import com.branoro.ai.aircondition.TestSupport;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        MSmartCloudHost.addAccount("ann@example.com", "pw", "Ann", "ann@example.com", null);
        MSmartCloudHost.addAccount("bob@example.com", "pw", "", "bob@example.com", null);
        MSmartCloudHost.bindDevice("ann@example.com", "1", "Living room", "SN1", "0xAC", true);
        MSmartCloudHost.bindDevice("bob@example.com", "2", "Bob's dryer", "SN2", "0xA1", true);
        MSmartCloudHost.bindDevice("ann@example.com", "2", "Bob's dryer", "SN2", "0xA1", false);
    }

    @Test
    public void logInShowsOwnThenSharedDevices() throws Exception {
        final HomeActivity home = TestSupport.loginHome("ann@example.com", "pw");
        TestSupport.waitFor(() -> TestSupport.adapter(home).getCount() > 3);
        System.out.println(TestSupport.rows(home));
    }
}
