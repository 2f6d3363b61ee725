package com.branoro.bean.command;

import com.branoro.bean.SwingBean;
import com.example.mideaoem.data.DeviceStatus;

/**
 * The AC state body, sent in a 0x40 set and read from a 0xC0 reply: one byte each for power,
 * mode, temperature, fan speed, swing (SwingBean's byte), eco, turbo, tempUnit, wind blowing
 * and wind avoid.
 */
public class Cmd40 extends DeviceStatus {

	private static final long serialVersionUID = 1L;

	public Cmd40() {
		this.deviceType = (byte) 0xAC;
		this.messageType = (byte) 0x40;
	}

	@Override
	protected byte[] getBody() {
		SwingBean swing = new SwingBean();
		swing.updownFan = updownFan == 1;
		swing.leftRightFan = leftRightFan == 1;
		// keyBtn: 0 off, 1 up-down, 2 left-right, 3 both.
		swing.keyBtn = (swing.updownFan ? 1 : 0) | (swing.leftRightFan ? 2 : 0);
		return new byte[] { power, mode, temperature, fanSpeed, swing.toByte(), eco, turbo, tempUnit,
				windBlowing, windAvoid };
	}

	/** Reads the fields a body holds; a shorter body leaves the rest unchanged. */
	@Override
	public Cmd40 getDeviceBean(byte[] body) {
		int n = body.length;
		if (n > 0) power = body[0];
		if (n > 1) mode = body[1];
		if (n > 2) temperature = body[2];
		if (n > 3) fanSpeed = body[3];
		if (n > 4) {
			SwingBean swing = new SwingBean();
			swing.getBean(body[4]);
			updownFan = (byte) (swing.updownFan ? 1 : 0);
			leftRightFan = (byte) (swing.leftRightFan ? 1 : 0);
		}
		if (n > 5) eco = body[5];
		if (n > 6) turbo = body[6];
		if (n > 7) tempUnit = body[7];
		if (n > 8) windBlowing = body[8];
		if (n > 9) windAvoid = body[9];
		return this;
	}

	@Override
	public String toString() {
		return "Cmd40 [power=" + power + ", mode=" + mode + ", temperature=" + temperature + ", fanSpeed=" + fanSpeed
				+ ", updownFan=" + updownFan + ", leftRightFan=" + leftRightFan + ", eco=" + eco + ", turbo=" + turbo
				+ ", tempUnit=" + tempUnit + ", windBlowing=" + windBlowing + ", windAvoid=" + windAvoid + "]";
	}
}
