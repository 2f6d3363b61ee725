package com.branoro.bean.base;

/**
 * A value that travels as one byte of a message body.
 */
public abstract class BaseBean {

	/** Encodes this value into its byte. */
	public abstract byte toByte();

	/** Reads this value from its byte and returns this. */
	public abstract BaseBean getBean(byte b);
}
