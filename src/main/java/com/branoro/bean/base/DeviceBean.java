package com.branoro.bean.base;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One message to or from a device. A frame is
 * [0]=0xAA, [1]=frame length, [2]=device type, [3..7]=0, [8]=protocol version,
 * [9]=message type, [10..n-2]=body, [n-1]=checksum (two's complement of the sum of bytes 1..n-2).
 */
public class DeviceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Bytes of a frame without a body. */
	public static final int FRAME_OVERHEAD = 11;

	public byte deviceType;
	public byte messageType;
	public byte proVersion;

	public DeviceBean() {
	}

	public DeviceBean(byte deviceType, byte messageType) {
		this.deviceType = deviceType;
		this.messageType = messageType;
	}

	/** Builds the whole frame around getBody(). */
	public byte[] toBytes() {
		byte[] body = getBody();
		int n = FRAME_OVERHEAD + body.length;
		byte[] frame = new byte[n];
		frame[0] = (byte) 0xAA;
		frame[1] = (byte) n;
		frame[2] = deviceType;
		frame[8] = proVersion;
		frame[9] = messageType;
		System.arraycopy(body, 0, frame, 10, body.length);
		frame[n - 1] = checksum(frame);
		return frame;
	}

	/** The body this message carries; empty by default. */
	protected byte[] getBody() {
		return new byte[0];
	}

	/** Reads this message's fields from a body and returns this. */
	public DeviceBean getDeviceBean(byte[] body) {
		return this;
	}

	/** Two's complement of the sum of bytes 1..n-2. */
	private static byte checksum(byte[] frame) {
		int sum = 0;
		for (int i = 1; i < frame.length - 1; i++) {
			sum += frame[i] & 0xFF;
		}
		return (byte) (-sum);
	}

	/**
	 * The body of a frame of the given message type, or null when the bytes are no such frame.
	 */
	public static byte[] bodyOf(byte[] frame, byte messageType) {
		if (frame == null || frame.length < FRAME_OVERHEAD || frame[0] != (byte) 0xAA
				|| frame[9] != messageType) {
			return null;
		}
		return Arrays.copyOfRange(frame, 10, frame.length - 1);
	}
}
