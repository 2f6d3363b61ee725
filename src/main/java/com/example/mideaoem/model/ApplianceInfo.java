/*
 * Carries one entry of the user's device list as plain mutable properties; no setter checks or
 * changes its value.
 */
package com.example.mideaoem.model;

import java.io.Serializable;

/**
 * One device of the user's list.
 */
public class ApplianceInfo implements Serializable {

	/**
	 * Java serialization writes and reads whole entries; keep this id unchanged while the fields
	 * stay compatible, or copies serialized earlier fail to read.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String applianceId;
	private String applianceSN;
	/** "0xAC", "0xA1" or "0xFD". */
	private String applianceType;
	private boolean onlineStatus;
	private boolean activeStatus;
	private boolean deviceOwner;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApplianceId() {
		return applianceId;
	}

	public void setApplianceId(String applianceId) {
		this.applianceId = applianceId;
	}

	public String getApplianceSN() {
		return applianceSN;
	}

	public void setApplianceSN(String applianceSN) {
		this.applianceSN = applianceSN;
	}

	public String getApplianceType() {
		return applianceType;
	}

	/**
	 * The type is kept as text such as "0xAC", not as the byte the frames carry, and any string is
	 * accepted.
	 */
	public void setApplianceType(String applianceType) {
		this.applianceType = applianceType;
	}

	public boolean isOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(boolean onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public boolean isActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(boolean activeStatus) {
		this.activeStatus = activeStatus;
	}

	public boolean isDeviceOwner() {
		return deviceOwner;
	}

	public void setDeviceOwner(boolean deviceOwner) {
		this.deviceOwner = deviceOwner;
	}

	@Override
	public String toString() {
		// Leaves out applianceSN and activeStatus, so log lines from this show neither.
		return "ApplianceInfo [name=" + name + ", applianceId=" + applianceId + ", applianceType=" + applianceType
				+ ", online=" + onlineStatus + ", owner=" + deviceOwner + "]";
	}
}
