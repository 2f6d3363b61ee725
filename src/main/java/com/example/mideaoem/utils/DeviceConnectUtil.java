package com.example.mideaoem.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the phone's current Wi-Fi connection.
 */
public class DeviceConnectUtil {

	/** SSID prefixes of a device's own set-up access point (see DeviceType.getDeviceSSIDType). */
	private static final String[] DEVICE_AP_PREFIXES = { "net_ac_", "net_a1_", "net_fd_", "net_ad_" };

	/** The current SSID without quotes, or "" when there is none. */
	public static String getCurrentSSID(Context context) {
		WifiInfo info = getWifiInfo(context);
		if (info == null || info.getSSID() == null) {
			return "";
		}
		String ssid = info.getSSID();
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		if ("<unknown ssid>".equals(ssid)) {
			return "";
		}
		return ssid;
	}

	/** Whether the SSID names a device's set-up access point, e.g. "net_ac_1A2B". */
	public static boolean isMideaAP(String ssid) {
		if (ssid == null) {
			return false;
		}
		for (String prefix : DEVICE_AP_PREFIXES) {
			if (ssid.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the current Wi-Fi runs on 5 GHz (4900 to 5900 MHz). */
	public static boolean isWifi5G(Context context) {
		WifiInfo info = getWifiInfo(context);
		if (info == null) {
			return false;
		}
		int frequency = info.getFrequency();
		return frequency >= 4900 && frequency <= 5900;
	}

	private static WifiInfo getWifiInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return null;
		}
		return wifiManager.getConnectionInfo();
	}
}
