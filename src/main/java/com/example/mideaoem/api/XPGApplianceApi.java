package com.example.mideaoem.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.branoro.api.HttpUtils;
import com.branoro.api.JsonParser;
import com.branoro.api.handler.ResponseHandler;
import com.branoro.api.interfaces.SharePerferenceInterface;
import com.branoro.bean.AirBean;
import com.branoro.bean.BaseMessage;
import com.branoro.bean.base.DeviceBean;
import com.branoro.bean.command.CmdB5;
import com.branoro.iot.sdk.openapi.MSmartSDK;
import com.branoro.iot.sdk.openapi.MSmartUserDeviceManager;
import com.branoro.iot.sdk.openapi.common.MSmartDataCallback;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;
import com.example.mideaoem.api.response.dehumidification.DeHumiB5ResponseHandler;
import com.example.mideaoem.api.response.humidification.HumiB5ResponseHandler;
import com.example.mideaoem.api.security.SecurityBuilder;
import com.example.mideaoem.data.dehumidificator.DeHumidification;
import com.example.mideaoem.interfaces.CommandC0Response;
import com.example.mideaoem.interfaces.DeHumiStatusResponse;
import com.example.mideaoem.model.ApplianceInfo;
import com.example.mideaoem.model.DeHumiFunctions;
import com.example.mideaoem.model.HumiFunctions;
import com.example.mideatest.network.Content;

/**
 * The device calls of the app: capabilities (B5) with their cache, state queries over the SDK,
 * the update check at the cloud and the session-invalid rule. Every result arrives on the main
 * thread; the device calls go to Content.currDevice.
 */
public class XPGApplianceApi {

	/** SDK code for a device that has no answer to a message type. */
	public static final int NO_ANSWER = 4011;

	private static final byte AC = (byte) 0xAC;
	private static final byte DEHUMI = (byte) 0xA1;
	private static final byte HUMI = (byte) 0xFD;
	private static final byte QUERY = (byte) 0x41;
	private static final byte CAPABILITIES = (byte) 0xB5;
	private static final byte STATE = (byte) 0xC0;

	private static XPGApplianceApi instance;

	private XPGApplianceApi() {
	}

	public static synchronized XPGApplianceApi getInstance(SecurityBuilder builder) {
		if (instance == null) {
			instance = new XPGApplianceApi();
		}
		return instance;
	}

	/**
	 * Asks the cloud for the latest version record; the reply text, {"errCode", "msg", "result":
	 * {versionCode, forceUpdate, description}}, goes to DataReceive.
	 */
	public void updateVersionInfo(Context context, String appId, String packageName, int versionCode,
			ResponseHandler handler) {
		JSONObject body = new JSONObject();
		body.put("appId", appId);
		body.put("packageName", packageName);
		body.put("versionCode", versionCode);
		HttpUtils.post("/app/version", body, handler);
	}

	/** The AC capabilities: from the cache under cacheKey, else from the device (then cached). */
	public void QueryB5ForAc(final String cacheKey, final SharePerferenceInterface prefs, final CommandC0Response h) {
		final Object cached = prefs.getObject(cacheKey);
		if (cached instanceof CmdB5) {
			post(new Runnable() {
				@Override
				public void run() {
					h.notifyData((CmdB5) cached);
				}
			});
			return;
		}
		final String id = deviceId();
		send(new AirBean(CAPABILITIES).toBytes(), true, new FrameCallback() {
			@Override
			void onFrame(byte[] frame) {
				byte[] body = DeviceBean.bodyOf(frame, CAPABILITIES);
				if (body == null || body.length < 1) {
					h.notifyData(null);
					return;
				}
				CmdB5 cmdB5 = new CmdB5().getDeviceBean(body);
				prefs.updateObject(cacheKey, cmdB5);
				h.notifyData(cmdB5);
			}

			@Override
			void onError(int code) {
				h.mSmartError(code, id);
			}
		});
	}

	/** The dehumidifier capabilities: from the cache under cacheKey, else from the device (then cached). */
	public void QueryB5ForDehumi(final String cacheKey, final SharePerferenceInterface prefs,
			final DeHumiB5ResponseHandler h) {
		final Object cached = prefs.getObject(cacheKey);
		final String id = deviceId();
		if (cached instanceof DeHumiFunctions) {
			post(new Runnable() {
				@Override
				public void run() {
					h.getDeHumiFuncs(success(), (DeHumiFunctions) cached, id);
				}
			});
			return;
		}
		send(new DeviceBean(DEHUMI, CAPABILITIES).toBytes(), true, new FrameCallback() {
			@Override
			void onFrame(byte[] frame) {
				byte[] body = DeviceBean.bodyOf(frame, CAPABILITIES);
				DeHumiFunctions functions = null;
				if (body != null && body.length >= 2) {
					functions = new DeHumiFunctions(body[0] != 0, body[1] != 0);
					prefs.updateObject(cacheKey, functions);
				}
				h.getDeHumiFuncs(success(), functions, id);
			}

			@Override
			void onError(int code) {
				h.mSmartError(code, id);
			}
		});
	}

	/** The humidifier capabilities: from the cache under cacheKey, else from the device (then cached). */
	public void QueryB5ForHumi(final String cacheKey, final SharePerferenceInterface prefs,
			final HumiB5ResponseHandler h) {
		final Object cached = prefs.getObject(cacheKey);
		final String id = deviceId();
		if (cached instanceof HumiFunctions) {
			post(new Runnable() {
				@Override
				public void run() {
					h.getHumiFuncs(success(), (HumiFunctions) cached, id);
				}
			});
			return;
		}
		send(new DeviceBean(HUMI, CAPABILITIES).toBytes(), true, new FrameCallback() {
			@Override
			void onFrame(byte[] frame) {
				HumiFunctions functions = null;
				if (DeviceBean.bodyOf(frame, CAPABILITIES) != null) {
					functions = new HumiFunctions();
					prefs.updateObject(cacheKey, functions);
				}
				h.getHumiFuncs(success(), functions, id);
			}

			@Override
			void onError(int code) {
				h.mSmartError(code, id);
			}
		});
	}

	/**
	 * The AC capabilities the user chose by hand (hotcold = functions); the caller caches them.
	 */
	public CmdB5 setFunctions(ApplianceInfo info, int functions, SharePerferenceInterface prefs) {
		CmdB5 cmdB5 = new CmdB5();
		cmdB5.hotcold = functions;
		return cmdB5;
	}

	/** For 3106, 3204 and 3205 (login expired) opens the login screen as a new task. */
	public void sessionInvalid(int code, Context context, Class<?> login) {
		if (code == 3106 || code == 3204 || code == 3205) {
			Intent intent = new Intent(context, login);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}

	/** Asks the AC for its state; the C0 reply arrives as an AirBean whose cmd40 holds it. */
	public void queryAcStatus(final CommandC0Response h) {
		final String id = deviceId();
		send(new AirBean(QUERY).toBytes(), false, new FrameCallback() {
			@Override
			void onFrame(byte[] frame) {
				if (DeviceBean.bodyOf(frame, STATE) == null) {
					h.notifyErrorData(new BaseMessage(JsonParser.INVALID_REPLY, "invalid state reply"), null);
					return;
				}
				h.notifyData(new AirBean(STATE).getDeviceBean(frame));
			}

			@Override
			void onError(int code) {
				h.mSmartError(code, id);
			}
		});
	}

	/** Asks the dehumidifier for its state; a reply without one delivers null. */
	public void queryDehumiStatus(final DeHumiStatusResponse h) {
		final String id = deviceId();
		send(new DeviceBean(DEHUMI, QUERY).toBytes(), false, new FrameCallback() {
			@Override
			void onFrame(byte[] frame) {
				byte[] body = DeviceBean.bodyOf(frame, STATE);
				h.notifyData(body == null ? null : new DeHumidification().getDeviceBean(body));
			}

			@Override
			void onError(int code) {
				h.mSmartError(code, id);
			}
		});
	}

	/** Receives a reply frame or an SDK error code. */
	private abstract static class FrameCallback {
		/** The reply frame; null when the device has no answer for that message. */
		abstract void onFrame(byte[] frame);

		abstract void onError(int code);
	}

	/**
	 * Sends a frame to the current device. With noAnswerIsNull, the SDK's "no answer" error
	 * becomes a null frame.
	 */
	private void send(byte[] frame, final boolean noAnswerIsNull, final FrameCallback callback) {
		MSmartUserDeviceManager deviceManager = (MSmartUserDeviceManager) MSmartSDK.getInstance()
				.getSDKManager("deviceManager");
		deviceManager.sendDataMessage(deviceId(), frame, new MSmartDataCallback<byte[]>() {
			@Override
			public void onComplete(byte[] reply) {
				callback.onFrame(reply);
			}

			@Override
			public void onError(MSmartErrorMessage error) {
				if (noAnswerIsNull && error.getErrorCode() == NO_ANSWER) {
					callback.onFrame(null);
				} else {
					callback.onError(error.getErrorCode());
				}
			}
		});
	}

	private static String deviceId() {
		return Content.currDevice == null ? null : Content.currDevice.getApplianceId();
	}

	private static BaseMessage success() {
		return new BaseMessage(0, "success");
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
