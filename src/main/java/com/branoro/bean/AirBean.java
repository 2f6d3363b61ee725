/*
 * Builds and parses frames for device type 0xAC, choosing a command sub-object by the command
 * byte. The constructor creates only the part that toBytes or getDeviceBean will use, and the
 * other parts stay null.
 */
package com.branoro.bean;

import com.branoro.bean.base.DeviceBean;
import com.branoro.bean.command.Cmd40;
import com.branoro.bean.command.Cmd41;
import com.branoro.bean.command.CmdB5;

import java.util.Arrays;

public class AirBean extends DeviceBean {

	public byte command;

	public Cmd40 cmd40;
	public Cmd41 cmd41;
	public CmdB5 cmdB5;

	public AirBean(byte command) {
		this.command = command;
		this.deviceType = (byte) 0xAC;
		switch (command) {
		// 0xC0 shares Cmd40 with 0x40 because getDeviceBean parses 0xC0 replies into it.
		case (byte) 0xC0:
		case (byte) 0x40:
			cmd40 = new Cmd40();
			break;
		case (byte) 0x41:
			cmd41 = new Cmd41();
			break;
		case (byte) 0xB5:
			cmdB5 = new CmdB5();
			break;
		default:
			break;
		}
	}

	@Override
	public byte[] toBytes() {

		byte[] bytes = null;
		switch (command) {
		case (byte) 0x40:
			bytes = cmd40.toBytes();
			break;
		case (byte) 0x41:
			bytes = cmd41.toBytes();
			break;
		case (byte) 0xB5:
			bytes = cmdB5.toBytes();
			break;
		// Any other command, 0xC0 included, yields null.
		default:
			break;
		}
		return bytes;
	}

	@Override
	public AirBean getDeviceBean(byte[] bytes) {
		if (command == (byte) 0xC0) {
			int len = bytes.length;
			this.proVersion = bytes[8];
			// Skips the first 10 bytes and drops the last one, so a 20-byte frame gives bytes 10
			// to 18, which is nine bytes.
			byte[] newBytes = Arrays.copyOfRange(bytes, 10, len - 1);
			cmd40.getDeviceBean(newBytes);
		}
		return this;
	}

	@Override
	public String toString() {
		return "AirBean [command=" + command + ", cmd40=" + cmd40 + ", cmd41=" + cmd41 + ", cmdB5=" + cmdB5 + "]";
	}

}
