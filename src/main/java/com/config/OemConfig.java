package com.config;

/**
 * App settings.
 */
public class OemConfig {

	/** This app's id at the cloud. */
	public static final String APPID = "1001";

	public static boolean isShareDeviceEnable = true;
	public static boolean isGroupControlEnable = true;

	/** The cloud's address (scheme, host, port); tests point it at the loopback stand-in. */
	public static String SERVER_URL = "http://localhost:8080";

	/** How long a session lasts before the user has to log in again. */
	public static long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
}
