package com.branoro.api.model;

/**
 * A parsed reply: its errCode, msg and the decoded result.
 */
public class MessageInfo {

	private final String errCode;
	private final String msg;
	private final Object beanInfo;

	public MessageInfo(String errCode, String msg, Object beanInfo) {
		this.errCode = errCode;
		this.msg = msg;
		this.beanInfo = beanInfo;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getMsg() {
		return msg;
	}

	public Object getBeanInfo() {
		return beanInfo;
	}
}
