/*
 * Account record and its conversion to request JSON. toJson builds on toLogoutJson, so every
 * request carries the username under "a".
 */
package com.pelvavik.sdk.domain;

import com.pelvavik.sdk.YTAppService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户帐号信息
 */
public class LoginAccount {
	public String username;
	public String password;
	public String userId;
	/** 手机注册时的手机号与短信验证码 */
	public String mobile;
	public String smsCode;

	/**
	 * 登录、注册与注销请求的参数
	 */
	public JSONObject toJson() {
		JSONObject jo = toLogoutJson();
		try {
			jo.put("b", password);
			jo.put("c", YTAppService.mgAppId);
			jo.put("d", YTAppService.mgGameId);
			jo.put("e", YTAppService.agent);
			jo.put("f", YTAppService.deviceInfo == null ? "" : YTAppService.deviceInfo.deviceId);
			// org.json removes a key when put is given null, so mobile and smsCode are absent
			// unless both are set.
			jo.put("m", mobile);
			jo.put("v", smsCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public JSONObject toLogoutJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("a", username);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
