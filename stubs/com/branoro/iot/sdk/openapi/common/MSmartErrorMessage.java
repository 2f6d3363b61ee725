// Stand-in for the vendor IoT SDK (closed code, not served by any registry): see MSmartSDK.
package com.branoro.iot.sdk.openapi.common;

/**
 * An SDK error: a code from the app's error table (StringUtils) and a short English text.
 * The stand-in has no separate sub-codes, so the sub-error code equals the error code.
 */
public class MSmartErrorMessage {

    private final int errorCode;
    private final String errorMessage;

    public MSmartErrorMessage(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "MSmartErrorMessage{" + errorCode + ", " + errorMessage + "}";
    }
}
