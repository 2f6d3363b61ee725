// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi.event;

/**
 * An SDK notification. The stand-in sends 4101 when the logged-in user's devices change.
 */
public class MSmartEvent {

    private final int eventCode;

    public MSmartEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
