/*
 * Parses a sleep-curve status reply and passes the result to a subclass through receiveData.
 * DataReceive first gets the base status from IsSuccess. getCurveArr then pulls the curve array
 * and, when that status code is 0, overwrites it with the curve reply's own error code and
 * message.
 */
package com.branoro.api.response;

import com.branoro.api.JsonParser;
import com.branoro.api.handler.ResponseHandler;
import com.branoro.api.model.CurveSleep;
import com.branoro.api.model.MessageInfo;
import com.branoro.bean.BaseMessage;

/**
 * 解析睡眠曲线状态的响应，由子类在 receiveData 中处理结果。
 */
public abstract class GetSleepCurveStatusResponse implements ResponseHandler {
	BaseMessage baseMessage;
	protected JsonParser parser = JsonParser.getInstance();

	@Override
	public void DataReceive(String data) {
		// This must run before getCurveArr, which reads baseMessage and may change it; the
		// subclass receives that same changed object.
		baseMessage = parser.IsSuccess(data);
		receiveData(baseMessage, getCurveArr(data));
	}

	private CurveSleep[] getCurveArr(String data) {
		MessageInfo messageInfo = parser.getSleepCurveStatusResponse(data);
		CurveSleep[] curves = (CurveSleep[]) messageInfo.getBeanInfo();
		if (baseMessage.getCode() == 0) {// code 为 0 时改用曲线响应中的错误码和信息
			baseMessage.setCode(Integer.valueOf(messageInfo.getErrCode()));
			baseMessage.setMessage(messageInfo.getMsg());
		}
		return curves;
	}

	public abstract void receiveData(BaseMessage baseMessage, CurveSleep[] curves);
}
