/*
 * Exercises XPGApplianceApi.QueryB5ForDehumi against the in-memory cloud for a device bound with
 * type 0xA1. It checks the functions parsed from the device's 0xB5 body and the error reported
 * once the device goes offline. query runs one request and returns whatever its callback stored.
 */
package com.example.mideaoem.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.api.shareperference.MideaSharePerference;
import com.branoro.bean.BaseMessage;
import com.branoro.iot.sdk.openapi.MSmartCloudHost;
import com.example.mideaoem.api.response.dehumidification.DeHumiB5ResponseHandler;
import com.example.mideaoem.model.ApplianceInfo;
import com.example.mideaoem.model.DeHumiFunctions;
import com.example.mideatest.network.Content;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class XPGApplianceApiTest {
    Object got;

    Object query(String key) {
        // got starts as "none", so a query whose callback never fires can be told apart from one
        // answered with null.
        got = "none";
        XPGApplianceApi.getInstance(null).QueryB5ForDehumi(key,
                MideaSharePerference.getInstance(RuntimeEnvironment.getApplication()), new DeHumiB5ResponseHandler() {
            public void getDeHumiFuncs(BaseMessage m, DeHumiFunctions f, String id) { got = f; }
            // The error callback stores code and id joined, so "3202d7" means code 3202 for device
            // d7.
            public void mSmartError(int code, String id) { got = code + id; }
        });
        // Idling the main looper delivers the callback before got is read.
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void b5Query() throws Exception {
        TestSupport.reset();
        MSmartCloudHost.addAccount("a", "p", "", "", null);
        MSmartCloudHost.bindDevice("a", "d7", "D", "S", "0xA1", true);
        TestSupport.typeLogin("a", "p");
        Content.currDevice = new ApplianceInfo();
        Content.currDevice.setApplianceId("d7");
        // With no 0xB5 body set, the functions callback fires with null.
        assertNull(query("k7n"));
        MSmartCloudHost.setDeviceBody("d7", 0xB5, new byte[]{0, 1});
        DeHumiFunctions f = (DeHumiFunctions) query("k7");
        assertTrue(!f.AutoDehumi && f.DirtyFilter);
        MSmartCloudHost.setDeviceBody("d7", 0xB5, new byte[]{1, 1});
        assertFalse(((DeHumiFunctions) query("k7")).AutoDehumi);
        MSmartCloudHost.setDeviceOnline("d7", false);
        assertEquals("3202d7", query("k7x"));
    }
}
