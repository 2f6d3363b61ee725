/*
 * Checks the two device-type lookup classes, DeviceType and DeviceTypes, on SSID patterns, list
 * colours, display names and the air-device test. The checks cover both the numeric and the "0x"
 * hex codes these lookups accept.
 */
package com.branoro.ai.aircondition.common;

import static org.junit.Assert.*;

import android.content.Context;

import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.ai.aircondition.beans.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTypesTest {

    @Test
    public void ssidColoursNamesAndAirCheck() throws Exception {
        TestSupport.reset();
        // Numeric "4" and hex "0xA1" give the same SSID pattern; an unlisted code such as "0xFC"
        // gives an empty string.
        assertEquals("net_a1_XXXX", DeviceType.getDeviceSSIDType("4"));
        assertEquals("net_a1_XXXX", DeviceType.getDeviceSSIDType("0xA1"));
        assertEquals("net_fd_XXXX", DeviceType.getDeviceSSIDType("0xFD"));
        assertEquals("net_ac_XXXX", DeviceType.getDeviceSSIDType("1"));
        assertEquals("", DeviceType.getDeviceSSIDType("0xFC"));
        assertEquals(DeviceType.HUMI_COLOR, DeviceType.getDevicTypeColor("3"));
        assertEquals(DeviceType.AIRC_COLOR, DeviceType.getDevicTypeColor("0xFD"));
        assertEquals(DeviceTypes.DEHU_COLOR, DeviceTypes.getDevicTypeColor("4"));
        assertEquals(DeviceTypes.AIRP_COLOR, DeviceTypes.getDevicTypeColor("2"));
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(c.getString(R.string.air_device_ac), DeviceTypes.getDeviceStrName(c, "0xAC"));
        assertEquals(c.getString(R.string.air_device_dehum), DeviceTypes.getDeviceStrName(c, "4"));
        assertEquals(c.getString(R.string.air_device_abox), DeviceTypes.getDeviceStrName(c, "6"));
        // An unknown code yields an empty name, not null.
        assertEquals("", DeviceTypes.getDeviceStrName(c, "9"));
        // null, an unknown number and an unknown hex code must each be rejected by both classes.
        for (String t : new String[] {null, "9", "0xBB"}) {
            assertFalse(DeviceType.isAirDevice(t));
            assertFalse(DeviceTypes.isAirDevice(t));
        }
        assertTrue(DeviceType.isAirDevice("0xAC") && DeviceTypes.isAirDevice("3"));
    }
}
