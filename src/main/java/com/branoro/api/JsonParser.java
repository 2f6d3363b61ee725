package com.branoro.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.branoro.api.model.CurveSleep;
import com.branoro.api.model.MessageInfo;
import com.branoro.bean.BaseMessage;

/**
 * Reads cloud replies of the shape {"errCode": ..., "msg": ..., "result": ...}.
 */
public class JsonParser {

	/** Code for a reply that is not such JSON. */
	public static final int INVALID_REPLY = -1;

	private static final JsonParser instance = new JsonParser();

	private JsonParser() {
	}

	public static JsonParser getInstance() {
		return instance;
	}

	/** The reply's errCode and msg; INVALID_REPLY when it has no numeric errCode. */
	public BaseMessage IsSuccess(String data) {
		JSONObject json = parse(data);
		if (json == null) {
			return new BaseMessage(INVALID_REPLY, "invalid reply");
		}
		return new BaseMessage(toCode(json.getString("errCode")), json.getString("msg"));
	}

	/** The reply's errCode ("-1" when unreadable), msg and result as CurveSleep[] (null when absent). */
	public MessageInfo getSleepCurveStatusResponse(String data) {
		JSONObject json = parse(data);
		if (json == null) {
			return new MessageInfo(String.valueOf(INVALID_REPLY), "invalid reply", null);
		}
		CurveSleep[] curves = null;
		Object result = json.get("result");
		if (result instanceof JSONArray) {
			curves = ((JSONArray) result).toJavaList(CurveSleep.class).toArray(new CurveSleep[0]);
		}
		return new MessageInfo(String.valueOf(toCode(json.getString("errCode"))), json.getString("msg"), curves);
	}

	private static JSONObject parse(String data) {
		try {
			return JSON.parseObject(data);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static int toCode(String errCode) {
		try {
			return Integer.parseInt(errCode.trim());
		} catch (RuntimeException e) {
			return INVALID_REPLY;
		}
	}
}
