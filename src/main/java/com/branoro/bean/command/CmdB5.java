package com.branoro.bean.command;

import com.branoro.bean.base.DeviceBean;

import java.io.Serializable;

/**
 * The AC capabilities (0xB5), body [hotcold]. Cached through Java serialization.
 */
public class CmdB5 extends DeviceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 0 cool only, 1 cool and heat, 2 heat only, 3 cool and fan. */
	public int hotcold;

	public CmdB5() {
		super((byte) 0xAC, (byte) 0xB5);
	}

	@Override
	protected byte[] getBody() {
		return new byte[] { (byte) hotcold };
	}

	@Override
	public CmdB5 getDeviceBean(byte[] body) {
		if (body.length > 0) {
			hotcold = body[0] & 0xFF;
		}
		return this;
	}

	@Override
	public String toString() {
		return "CmdB5 [hotcold=" + hotcold + "]";
	}
}
