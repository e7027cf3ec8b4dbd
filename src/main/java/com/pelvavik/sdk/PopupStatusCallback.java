/*
 * LoginCallback for the real-name dialog shown after login. Each submit starts a PaymentLoginTask
 * with this object as its callback. That task's success therefore lands in retryPayment, which
 * only logs.
 */
package com.pelvavik.sdk;

import com.pelvavik.sdk.util.LoginCallback;
import com.pelvavik.sdk.util.ResultListener;
import com.pelvavik.sdk.util.SdkLog;

/**
 * 登录后实名认证对话框的回调
 */
class PopupStatusCallback implements LoginCallback {
	final PopupStatusTask task;

	PopupStatusCallback(PopupStatusTask task) {
		this.task = task;
	}

	@Override
	public void requestLogin(String realName, String idNumber, ResultListener resultListener) {
		// Every call starts a new task; repeated submits are not merged.
		new PaymentLoginTask(this, realName, idNumber, resultListener).execute(new Void[0]);
	}

	/**
	 * 登录时没有待继续的支付
	 */
	@Override
	public void retryPayment() {
		SdkLog.log("实名认证完成");
	}
}
