package com.example.mideatest.network;

import com.branoro.bean.command.CmdB5;
import com.example.mideaoem.model.ApplianceInfo;

/**
 * App-wide state of the running session.
 */
public class Content {

	/** The logged-in user's id; null before login. */
	public static String currUser;
	public static UserInfo userInfo;
	/** The device opened last. */
	public static ApplianceInfo currDevice;
	/** The capabilities of the AC opened last. */
	public static CmdB5 acCmdB5;
	/** The home router's SSID. */
	public static String FAMiLY_SSID;
	public static boolean isFamilyId5G;
	/** The device being added; never null. */
	public static NetBean mNetBean = new NetBean();
}
