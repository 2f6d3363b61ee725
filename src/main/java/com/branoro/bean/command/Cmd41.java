package com.branoro.bean.command;

import com.branoro.bean.base.DeviceBean;

/**
 * The AC state query (0x41); its body is empty.
 */
public class Cmd41 extends DeviceBean {

	private static final long serialVersionUID = 1L;

	public Cmd41() {
		super((byte) 0xAC, (byte) 0x41);
	}

	@Override
	public String toString() {
		return "Cmd41 []";
	}
}
