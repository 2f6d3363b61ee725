// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi.common;

/**
 * Result of a multi-step SDK call; each step is reported before the final onComplete or onError.
 */
public interface MSmartStepDataCallback<T> extends MSmartDataCallback<T> {

    /** Step {@code step} (1-based) of {@code total} has started. */
    void onStepChanged(int step, int total, String stepName);
}
