/*
 * Holds one add-device step row; step text and state can be changed after construction, while the
 * retry text and the retry listener are fixed by the constructor.
 */
package com.branoro.ai.aircondition.common;

import android.view.View;

/**
 * One row of the add-device steps: step text, state (0 waiting, 1 connecting, 2 failed,
 * 3 done), retry text and retry listener.
 */
public class AddDeviceBean {

    private String deviceAddStep;
    /**
     * Uses the codes from the class comment; neither the constructor nor setDeviceAddState limits
     * the value to 0 to 3.
     */
    private int deviceAddState;
    private String deviceAddRetry;
    /**
     * Stored as passed in; nothing here calls it.
     */
    private View.OnClickListener retryListener;

    public AddDeviceBean(String deviceAddStep, int deviceAddState, String deviceAddRetry,
                         View.OnClickListener retryListener) {
        this.deviceAddStep = deviceAddStep;
        this.deviceAddState = deviceAddState;
        this.deviceAddRetry = deviceAddRetry;
        this.retryListener = retryListener;
    }

    public String getDeviceAddStep() {
        return deviceAddStep;
    }

    public void setDeviceAddStep(String deviceAddStep) {
        this.deviceAddStep = deviceAddStep;
    }

    public int getDeviceAddState() {
        return deviceAddState;
    }

    public void setDeviceAddState(int deviceAddState) {
        this.deviceAddState = deviceAddState;
    }

    public String getDeviceAddRetry() {
        return deviceAddRetry;
    }

    public View.OnClickListener getRetryListener() {
        return retryListener;
    }
}
