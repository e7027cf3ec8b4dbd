/*
 * Account-switch outcome: a LoginResult, a coded failure, or a cancel with no data.
 */
package com.talrator.sdk.listener;

public interface OnSwitchAccountListener {
	void onSuccess(LoginResult result);

	void onFailure(int code, String msg);

	void onCancel();
}
