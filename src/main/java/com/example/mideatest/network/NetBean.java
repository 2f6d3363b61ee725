package com.example.mideatest.network;

/**
 * The device being added: its type, sub type and set-up access point SSID.
 */
public class NetBean {

	private String deviceType;
	private int deviceSubType;
	private String deviceSSID;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public int getDeviceSubType() {
		return deviceSubType;
	}

	public void setDeviceSubType(int deviceSubType) {
		this.deviceSubType = deviceSubType;
	}

	public String getDeviceSSID() {
		return deviceSSID;
	}

	public void setDeviceSSID(String deviceSSID) {
		this.deviceSSID = deviceSSID;
	}
}
