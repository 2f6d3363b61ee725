package com.branoro.ac.oversea.beans;

/**
 * A cloud reply: errCode ("0" is success), msg, and result as JSON text.
 */
public class ResultModel {

	private String errCode;
	private String msg;
	private String result;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
