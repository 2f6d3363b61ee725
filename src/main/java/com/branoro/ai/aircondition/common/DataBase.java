package com.branoro.ai.aircondition.common;

/**
 * In-memory app data that lives as long as the process.
 */
public class DataBase {

    private static DataBase instance;
    private final DeviceConfigBean deviceConfigBean = new DeviceConfigBean();

    public static synchronized DataBase getInstance() {
        if (instance == null) {
            instance = new DataBase();
        }
        return instance;
    }

    public DeviceConfigBean getDeviceConfigBean() {
        return deviceConfigBean;
    }

    /**
     * Settings for adding a device: the home router's SSID.
     */
    public static class DeviceConfigBean {
        private String routerSSID;

        public String getRouterSSID() {
            return routerSSID;
        }

        public void setRouterSSID(String routerSSID) {
            this.routerSSID = routerSSID;
        }
    }
}
