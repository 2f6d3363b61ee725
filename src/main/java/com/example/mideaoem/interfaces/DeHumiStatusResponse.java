package com.example.mideaoem.interfaces;

import com.example.mideaoem.data.dehumidificator.DeHumidification;

/**
 * Receives the dehumidifier state.
 */
public interface DeHumiStatusResponse {

	/** The decoded state; null when the reply holds none. */
	void notifyData(DeHumidification d);

	/** An SDK error with its code, for the device with that id. */
	void mSmartError(int code, String id);
}
