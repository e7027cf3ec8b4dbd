/*
 * login and pay both funnel into one private post. post sends the JSON string as a UTF-8 body with
 * a JSON content type. It reads the whole response into memory and returns it as UTF-8 text.
 * getInstance lazily creates one shared instance and ignores its Context argument.
 */
package com.talrator.sdk.impl;

import android.content.Context;

import com.talrator.sdk.utils.MgLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the login and order requests of channels other than "mg" to the server and returns the
 * answer's text, or "" when the server can't be reached. The calls block.
 */
public class GetDataImpl {
	private static GetDataImpl instance;

	public static synchronized GetDataImpl getInstance(Context context) {
		if (instance == null) {
			instance = new GetDataImpl();
		}
		return instance;
	}

	public String login(String url, String json) {
		return post(url, json);
	}

	public String pay(String url, String json) {
		return post(url, json);
	}

	private String post(String url, String json) {
		try {
			// No connect or read timeout is set, so the call waits as long as the connection's
			// defaults allow.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream os = connection.getOutputStream();
			os.write(json.getBytes("UTF-8"));
			os.close();
			// getInputStream throws an IOException for HTTP statuses of 400 and above, so such
			// answers also come back as "" after being logged.
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Appends each chunk of up to 1024 bytes until read returns -1 at end of stream.
			while ((len = is.read(buffer)) > 0) {
				body.write(buffer, 0, len);
			}
			is.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			// A malformed URL lands here too, because MalformedURLException is an IOException.
			MgLog.msg(MgLog.E, "post " + url + " failed: " + e);
			return "";
		}
	}
}
