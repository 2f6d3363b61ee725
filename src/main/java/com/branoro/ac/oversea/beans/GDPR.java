/*
 * Holds one user's privacy-agreement record as four text fields, each with a plain getter and
 * setter and no checks or defaults.
 */
package com.branoro.ac.oversea.beans;

/**
 * A user's privacy agreement: isAgree "1" means agreed.
 */
public class GDPR {

	private String appId;
	private String userName;
	private String privacyVersion;
	/**
	 * Text rather than a boolean, and null until setIsAgree runs; "1".equals(getIsAgree()) reads a
	 * null value as not agreed without throwing.
	 */
	private String isAgree;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPrivacyVersion() {
		return privacyVersion;
	}

	public void setPrivacyVersion(String privacyVersion) {
		this.privacyVersion = privacyVersion;
	}

	public String getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}
}
