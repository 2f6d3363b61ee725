/*
 * Holds the same device-type codes, tags, bytes, colours and status strings as the beans
 * DeviceType. getDeviceStrName resolves a type to a display name. Some names come from string
 * resources and others are fixed Chinese literals. The colour and air-device checks follow the
 * same rules as in DeviceType: the colour lookup matches tags only, and the air-device check
 * accepts either spelling.
 */
package com.branoro.ai.aircondition.common;

import android.content.Context;

import com.au.teco.R;

public class DeviceTypes {

    public static final String AIRC = "0xAC";
    public static final String AIRP = "0xFC";
    public static final String HUMI = "0xFD";
    public static final String DEHU = "0xA1";
    public static final String FAN = "0xFA";
    public static final String ABOX = "0xAD";
    public static final String SOCT = "0xAF";
    public static final String AIRC_TAG = "1";
    public static final String AIRP_TAG = "2";
    public static final String HUMI_TAG = "3";
    public static final String DEHU_TAG = "4";
    public static final String FAN_TAG = "5";
    public static final String ABOX_TAG = "6";
    public static final String SOCT_TAG = "7";
    /**
     * RUTE and BRAC hold the same strings as ABOX_TAG and SOCT_TAG.
     */
    public static final String RUTE = "6";
    public static final String BRAC = "7";
    public static final String RUTE_TAG = "101";
    public static final String BRAC_TAG = "102";
    public static final int AIRC_SUB_TYPE_SPLIT_AC = 1;
    public static final int AIRC_SUB_TYPE_PORTABLE_AC = 2;
    public static final int AIRC_SUB_TYPE_WINDOW_AC = 3;

    /**
     * The cast stores values above Byte.MAX_VALUE as negative bytes: 0xA1 becomes -95.
     */
    public static final byte AIRC_BYTE = (byte) 0xAC;
    public static final byte AIRP_BYTE = (byte) 0xFC;
    public static final byte HUMI_BYTE = (byte) 0xFD;
    public static final byte DEHU_BYTE = (byte) 0xA1;

    public static final int FAN_COLOR = 0xFF3399FF;
    public static final int AIRC_COLOR = 0xFF3399FF;
    public static final int AIRP_COLOR = 0xFF8080E8;
    public static final int DEHU_COLOR = 0xFFFF872E;
    public static final int HUMI_COLOR = 0xFF66C646;
    public static final int OFFLINE_COLOR = 0xFFC8C7CC;
    public static final String STATUS_OFFLINE = "0";
    public static final String STATUS_ONLINE = "1";

    /**
     * Branches are tested in order, so "6" and "7" resolve to the ABOX and SOCT names. The RUTE
     * and BRAC names come back only for "101" and "102". An unknown type gives "", and a null type
     * throws.
     */
    public static String getDeviceStrName(Context context, String type) {
        if (type.equals(AIRC_TAG) || AIRC.equals(type)) {
            return context.getResources().getString(R.string.air_device_ac);
        } else if (type.equals(AIRP_TAG) || AIRP.equals(type)) {
            return "净化器";
        } else if (type.equals(HUMI_TAG) || HUMI.equals(type)) {
            return context.getResources().getString(R.string.air_device_hum);
        } else if (type.equals(DEHU_TAG) || DEHU.equals(type)) {
            return context.getResources().getString(R.string.air_device_dehum);
        } else if (type.equals(FAN_TAG) || FAN.equals(type)) {
            return "电风扇";
        } else if (type.equals(ABOX_TAG) || ABOX.equals(type)) {
            return context.getResources().getString(R.string.air_device_abox);
        } else if (type.equals(SOCT_TAG) || SOCT.equals(type)) {
            return "云插座";
        } else if (type.equals(RUTE_TAG) || RUTE.equals(type)) {
            return "智联center";
        } else if (type.equals(BRAC_TAG) || BRAC.equals(type)) {
            return "睡眠环";
        }
        return "";
    }

    /**
     * Hex codes such as "0xA1" are not matched and fall through to AIRC_COLOR. A null type throws.
     */
    public static int getDevicTypeColor(String type) {
        if (type.equals(AIRC_TAG)) {
            return AIRC_COLOR;
        } else if (type.equals(AIRP_TAG)) {
            return AIRP_COLOR;
        } else if (type.equals(HUMI_TAG)) {
            return HUMI_COLOR;
        } else if (type.equals(DEHU_TAG)) {
            return DEHU_COLOR;
        } else if (type.equals(FAN_TAG)) {
            return FAN_COLOR;
        }
        return AIRC_COLOR;
    }

    /**
     * Checks each constant against type, so null returns false. Both spellings of the seven
     * air-device types match.
     */
    public static boolean isAirDevice(String type) {
        return AIRC.equals(type) || AIRP.equals(type) || DEHU.equals(type)
                || HUMI.equals(type) || FAN.equals(type) || ABOX.equals(type)
                || SOCT.equals(type) || AIRC_TAG.equals(type) || AIRP_TAG.equals(type)
                || DEHU_TAG.equals(type) || HUMI_TAG.equals(type) || FAN_TAG.equals(type)
                || ABOX_TAG.equals(type) || SOCT_TAG.equals(type);
    }
}
