package com.example.mideaoem.data.dehumidificator;

import com.example.mideaoem.data.BaseDevice;

/**
 * The dehumidifier state, read from the body powerMode, setMode, ionSetSwitch, pumbMode,
 * pumb_flag, errCode (one byte each).
 */
public class DeHumidification extends BaseDevice {

	private static final long serialVersionUID = 1L;

	public int powerMode;
	public int setMode;
	public int ionSetSwitch;
	public int pumbMode;
	public int pumb_flag;
	public int errCode;

	public DeHumidification() {
		this.deviceType = (byte) 0xA1;
		this.messageType = (byte) 0xC0;
	}

	/** Reads the fields a body holds; a shorter body leaves the rest unchanged. */
	@Override
	public DeHumidification getDeviceBean(byte[] body) {
		int n = body.length;
		if (n > 0) powerMode = body[0] & 0xFF;
		if (n > 1) setMode = body[1] & 0xFF;
		if (n > 2) ionSetSwitch = body[2] & 0xFF;
		if (n > 3) pumbMode = body[3] & 0xFF;
		if (n > 4) pumb_flag = body[4] & 0xFF;
		if (n > 5) errCode = body[5] & 0xFF;
		return this;
	}

	@Override
	public String toString() {
		return "DeHumidification [powerMode=" + powerMode + ", setMode=" + setMode + ", ionSetSwitch=" + ionSetSwitch
				+ ", pumbMode=" + pumbMode + ", pumb_flag=" + pumb_flag + ", errCode=" + errCode + "]";
	}
}
