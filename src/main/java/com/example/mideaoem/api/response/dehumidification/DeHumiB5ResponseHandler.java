package com.example.mideaoem.api.response.dehumidification;

import com.branoro.bean.BaseMessage;
import com.example.mideaoem.model.DeHumiFunctions;

/**
 * Receives the dehumidifier capabilities.
 */
public interface DeHumiB5ResponseHandler {

	/** functions is null when the device has no capabilities answer. */
	void getDeHumiFuncs(BaseMessage message, DeHumiFunctions functions, String id);

	void mSmartError(int errorCode, String id);
}
