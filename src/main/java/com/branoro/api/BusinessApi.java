package com.branoro.api;

import com.alibaba.fastjson.JSONObject;
import com.branoro.api.handler.ResponseHandler;

/**
 * The cloud's group calls. Replies reach the handler on the main thread.
 */
public class BusinessApi {

	private static final BusinessApi instance = new BusinessApi();

	private BusinessApi() {
	}

	public static BusinessApi getInstance() {
		return instance;
	}

	/** The user's groups: {"errCode": 0, "msg": ..., "result": [GroupInfo, ...]}. */
	public void getGroupInfo(String userId, ResponseHandler handler) {
		JSONObject body = new JSONObject();
		body.put("userId", userId);
		HttpUtils.post("/group/list", body, handler);
	}

	/** Deletes a group: {"errCode": 0, "msg": ..., "result": groupId}. */
	public void deleteGroup(String groupId, ResponseHandler handler) {
		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		HttpUtils.post("/group/delete", body, handler);
	}
}
