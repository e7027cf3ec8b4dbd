/*
 * Login outcome: a LoginResult on success, or an int code and message.
 */
package com.talrator.sdk.listener;

public interface OnLoginListener {
	void onLoginSuccess(LoginResult result);

	void onLoginFailure(int code, String msg);
}
