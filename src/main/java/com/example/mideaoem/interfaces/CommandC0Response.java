package com.example.mideaoem.interfaces;

import com.branoro.bean.BaseMessage;
import com.branoro.bean.base.DeviceBean;

/**
 * Receives a device reply decoded into a DeviceBean.
 */
public interface CommandC0Response {

	/** The decoded reply; null when the device has no answer. */
	void notifyData(DeviceBean device);

	/** A reply that could not be decoded. */
	void notifyErrorData(BaseMessage error, DeviceBean bean);

	/** An SDK error with its code, for the device with that id. */
	void mSmartError(int errorCode, String id);
}
