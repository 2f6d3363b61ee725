package com.branoro.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branoro.api.handler.ResponseHandler;
import com.config.OemConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts JSON to the cloud (OemConfig.SERVER_URL + path) on a background thread and hands the
 * reply text back on the main thread.
 */
public class HttpUtils {

	/** Receives the outcome of one post on the main thread. */
	public interface Callback {
		/** The reply text of an HTTP 200 answer. */
		void onReply(String text);

		/** No usable reply: the reason as text. */
		void onFailure(String text);
	}

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final int TIMEOUT_MS = 10000;

	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "cloud-http");
			t.setDaemon(true);
			return t;
		}
	});

	/** Posts body (serialized to JSON) to the path. */
	public static void post(final String path, Object body, final Callback callback) {
		final String url = OemConfig.SERVER_URL + path;
		final byte[] json = JSON.toJSONString(body).getBytes(UTF8);
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String reply = null;
				String failure = null;
				try {
					reply = send(url, json);
				} catch (IOException e) {
					failure = "request to " + path + " failed: " + e.getMessage();
				}
				final String text = reply;
				final String reason = failure;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (reason == null) {
							callback.onReply(text);
						} else {
							callback.onFailure(reason);
						}
					}
				});
			}
		});
	}

	/**
	 * Posts for a ResponseHandler: a failed request reaches it as a reply with errCode -1, so
	 * its caller sees a failure instead of nothing.
	 */
	public static void post(String path, Object body, final ResponseHandler handler) {
		post(path, body, new Callback() {
			@Override
			public void onReply(String text) {
				handler.DataReceive(text);
			}

			@Override
			public void onFailure(String text) {
				JSONObject error = new JSONObject();
				error.put("errCode", JsonParser.INVALID_REPLY);
				error.put("msg", text);
				handler.DataReceive(error.toJSONString());
			}
		});
	}

	private static String send(String url, byte[] json) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(json);
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int n;
				while ((n = in.read(chunk)) != -1) {
					buf.write(chunk, 0, n);
				}
				return new String(buf.toByteArray(), UTF8);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
