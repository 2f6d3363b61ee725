package com.example.mideaoem.api.response.humidification;

import com.branoro.bean.BaseMessage;
import com.example.mideaoem.model.HumiFunctions;

/**
 * Receives the humidifier capabilities.
 */
public interface HumiB5ResponseHandler {

	/** functions is null when the device has no capabilities answer. */
	void getHumiFuncs(BaseMessage result, HumiFunctions functions, String id);

	void mSmartError(int errorCode, String id);
}
