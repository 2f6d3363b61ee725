package com.branoro.ai.aircondition.beans;

/**
 * The latest app version record from the cloud. forceUpdate is "1" for a normal update and "2"
 * for a forced one.
 */
public class UpdateInfo {

    private String versionCode;
    private String forceUpdate;
    private String description;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
