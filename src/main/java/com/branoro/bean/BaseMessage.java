/*
 * Holds a reply's outcome as a mutable code and message; JsonParser.IsSuccess fills the code from
 * errCode, or INVALID_REPLY (-1) when errCode is missing or not a number.
 */
package com.branoro.bean;

/**
 * A reply's result: a code (0 is success) and its message.
 */
public class BaseMessage {

	private int code;
	private String message;

	public BaseMessage(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "[" + code + "] " + message;
	}
}
