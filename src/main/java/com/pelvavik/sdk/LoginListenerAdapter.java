/*
 * Forwards both login outcomes unchanged to the listener given at construction. The login screen
 * can then hold one listener type while the game's listener still receives every result.
 */
package com.pelvavik.sdk;

import com.pelvavik.sdk.domain.LoginErrorMsg;
import com.pelvavik.sdk.domain.LogincallBack;
import com.pelvavik.sdk.domain.OnLoginListener;

/**
 * 登录界面使用的登录监听，转给游戏的监听
 */
public class LoginListenerAdapter implements OnLoginListener {
	final YTSDKManager manager;
	final OnLoginListener listener;

	/**
	 * listener must be non-null, because both callbacks call it without a check.
	 */
	LoginListenerAdapter(YTSDKManager manager, OnLoginListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void loginSuccess(LogincallBack logincallBack) {
		listener.loginSuccess(logincallBack);
	}

	@Override
	public void loginError(LoginErrorMsg errorMsg) {
		listener.loginError(errorMsg);
	}
}
