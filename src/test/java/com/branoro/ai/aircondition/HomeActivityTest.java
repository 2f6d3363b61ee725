package com.branoro.ai.aircondition;

import static org.junit.Assert.assertEquals;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.HomeActivity;
import com.branoro.ai.aircondition.adapter.HomeDeviceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void opensWithAddDeviceAndShareRows() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.device_list_view);
        HomeDeviceAdapter adapter = (HomeDeviceAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(HomeDeviceAdapter.TYPE_SECTION_ADD_DEVICE, adapter.getItem(0).getType());
        assertEquals(HomeDeviceAdapter.TYPE_SECTION_SHARE_DEVICE, adapter.getItem(2).getType());
    }
}
