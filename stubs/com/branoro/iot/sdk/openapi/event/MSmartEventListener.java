// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi.event;

/**
 * Receives SDK events, on the main thread.
 */
public interface MSmartEventListener {

    void onSDKEventNotify(MSmartEvent event);
}
