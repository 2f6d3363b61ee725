/*
 * Checks that a home screen opened with no login and no bound devices lists exactly three rows, in
 * order: the add-device row, an untitled empty section row and the shared-device row.
 */
package com.branoro.ai.aircondition;

import static org.junit.Assert.assertEquals;

import com.branoro.ai.aircondition.activities.HomeActivity;
import com.branoro.ai.aircondition.adapter.HomeDeviceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void opensWithAddDeviceAndShareRows() throws Exception {
        TestSupport.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // TestSupport.rows renders each row as type, colon and title, so the empty section
        // contributes its type followed by nothing.
        assertEquals(HomeDeviceAdapter.TYPE_SECTION_ADD_DEVICE + ":Add device\n"
                + HomeDeviceAdapter.TYPE_SECTION_EMPTY + ":\n"
                + HomeDeviceAdapter.TYPE_SECTION_SHARE_DEVICE + ":Add shared device\n", TestSupport.rows(home));
    }
}
