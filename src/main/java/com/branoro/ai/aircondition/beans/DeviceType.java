/*
 * Keeps the device-type codes in two spellings, hex-style strings such as "0xAC" and short numeric
 * tags such as "1", along with byte forms, ARGB colours and online/offline status strings. The
 * static methods map a type to a Wi-Fi SSID pattern, a colour, or an air-device check.
 * getDeviceSSIDType and isAirDevice accept either spelling. getDevicTypeColor matches tags only.
 */
package com.branoro.ai.aircondition.beans;

public class DeviceType {

    public static final String KEY_TYPE = "deviceType";
    public static final String KEY_SUB_TYPE = "deviceSubType";
    public static final String AIRC = "0xAC";
    public static final String AIRP = "0xFC";
    public static final String HUMI = "0xFD";
    public static final String DEHU = "0xA1";
    public static final String FAN = "0xFA";
    public static final String ABOX = "0xAD";
    public static final String SOCT = "0xAF";
    /**
     * Each tag pairs with the hex code of the same prefix, for example AIRC_TAG "1" with AIRC
     * "0xAC".
     */
    public static final String AIRC_TAG = "1";
    public static final String AIRP_TAG = "2";
    public static final String HUMI_TAG = "3";
    public static final String DEHU_TAG = "4";
    public static final String FAN_TAG = "5";
    public static final String ABOX_TAG = "6";
    public static final String SOCT_TAG = "7";
    public static final String RUTE = "6";
    public static final String BRAC = "7";
    public static final String RUTE_TAG = "101";
    public static final String BRAC_TAG = "102";
    public static final int AIRC_SUB_TYPE_PORTABLE_AC = 2;

    /**
     * The cast is needed because 0xAC and the other values exceed Byte.MAX_VALUE, so they are
     * stored as negative bytes (0xAC becomes -84).
     */
    public static final byte AIRC_BYTE = (byte) 0xAC;
    public static final byte AIRP_BYTE = (byte) 0xFC;
    public static final byte HUMI_BYTE = (byte) 0xFD;
    public static final byte DEHU_BYTE = (byte) 0xA1;

    /**
     * Opaque ARGB values with a leading alpha of FF. FAN_COLOR and AIRC_COLOR are the same value.
     */
    public static final int FAN_COLOR = 0xFF3399FF;
    public static final int AIRC_COLOR = 0xFF3399FF;
    public static final int AIRP_COLOR = 0xFF8080E8;
    public static final int DEHU_COLOR = 0xFFFF872E;
    public static final int HUMI_COLOR = 0xFF66C646;
    public static final int OFFLINE_COLOR = 0xFFC8C7CC;

    public static final String STATUS_OFFLINE = "0";
    public static final String STATUS_ONLINE = "1";
    public static final int AIRC_SUB_TYPE_SPLIT_AC = 1;
    public static final int AIRC_SUB_TYPE_WINDOW_AC = 3;
    public static final int AIRC_SUB_TYPE_CASSETTE = 4;

    /**
     * Either spelling matches: "4" and "0xA1" both give "net_a1_XXXX". Any other type gives "". A
     * null type throws NullPointerException because type.equals is called first.
     */
    public static String getDeviceSSIDType(String type) {
        if (type.equals(DEHU_TAG) || DEHU.equals(type)) {
            return "net_a1_XXXX";
        } else if (type.equals(HUMI_TAG) || HUMI.equals(type)) {
            return "net_fd_XXXX";
        } else if (type.equals(AIRC_TAG) || AIRC.equals(type)) {
            return "net_ac_XXXX";
        } else if (type.equals(ABOX_TAG) || ABOX.equals(type)) {
            return "net_ad_XXXX";
        }
        return "";
    }

    /**
     * Only tags match, so a hex code such as "0xFC" falls through to AIRC_COLOR, as does every
     * unmatched value. A null type throws.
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
     * Every equals call is made on the constant, so a null type returns false instead of throwing.
     */
    public static boolean isAirDevice(String type) {
        return AIRC.equals(type) || AIRP.equals(type) || DEHU.equals(type)
                || HUMI.equals(type) || FAN.equals(type) || ABOX.equals(type)
                || SOCT.equals(type) || AIRC_TAG.equals(type) || AIRP_TAG.equals(type)
                || DEHU_TAG.equals(type) || HUMI_TAG.equals(type) || FAN_TAG.equals(type)
                || ABOX_TAG.equals(type) || SOCT_TAG.equals(type);
    }
}
