package com.branoro.ac.oversea.tools;

import com.alibaba.fastjson.JSON;
import com.branoro.ac.oversea.beans.ResultModel;
import com.branoro.api.HttpUtils;
import com.branoro.api.JsonParser;
import com.branoro.bean.BaseMessage;

/**
 * Posts a body as JSON to a cloud path and sorts the reply for the screen, on the main thread.
 */
public class RequestUtils {

	/** The outcome of one request; url is the path it was sent to. */
	public interface RequestCallback {
		/** errCode "0". */
		void onSucceed(String url, ResultModel result);

		/** Any other errCode, as code and msg. */
		void onFail(String url, BaseMessage error);

		/** No usable reply, with its reason. */
		void onError(String url, String text);
	}

	public static void request(final String path, Object body, final RequestCallback callback) {
		HttpUtils.post(path, body, new HttpUtils.Callback() {
			@Override
			public void onReply(String text) {
				ResultModel model;
				try {
					model = JSON.parseObject(text, ResultModel.class);
				} catch (RuntimeException e) {
					model = null;
				}
				if (model == null || model.getErrCode() == null) {
					callback.onError(path, "invalid reply from " + path);
				} else if ("0".equals(model.getErrCode())) {
					callback.onSucceed(path, model);
				} else {
					callback.onFail(path, new BaseMessage(toCode(model.getErrCode()), model.getMsg()));
				}
			}

			@Override
			public void onFailure(String text) {
				callback.onError(path, text);
			}
		});
	}

	private static int toCode(String errCode) {
		try {
			return Integer.parseInt(errCode.trim());
		} catch (NumberFormatException e) {
			return JsonParser.INVALID_REPLY;
		}
	}
}
