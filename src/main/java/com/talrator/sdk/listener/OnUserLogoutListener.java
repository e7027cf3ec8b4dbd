/*
 * Logout outcome; success and failure both carry an int code and a message.
 */
package com.talrator.sdk.listener;

public interface OnUserLogoutListener {
	void onLogoutSuccess(int code, String msg);

	void onLogoutFailure(int code, String msg);
}
