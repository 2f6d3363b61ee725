// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi.common;

/**
 * Result of an SDK call that returns no data. Called later, on the main thread.
 */
public interface MSmartCallback {

    void onComplete();

    void onError(MSmartErrorMessage errorMessage);
}
