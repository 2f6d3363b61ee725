package com.example.mideaoem.data;

/**
 * The AC state. Swings, eco, turbo, tempUnit, wind blowing and wind avoid are 0 or 1.
 */
public class DeviceStatus extends BaseDevice {

	private static final long serialVersionUID = 1L;

	public byte power;
	public byte mode;
	public byte temperature;
	public byte fanSpeed;
	public byte turbo;
	public byte eco;
	/** 1 is Fahrenheit. */
	public byte tempUnit;
	public byte updownFan;
	public byte leftRightFan;
	public byte windBlowing;
	public byte windAvoid;
}
