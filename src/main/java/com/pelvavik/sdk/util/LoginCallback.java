/*
 * Callbacks the real-name dialog uses to submit details or retry payment.
 */
package com.pelvavik.sdk.util;

/**
 * 实名认证对话框的回调
 */
public interface LoginCallback {
	void requestLogin(String realName, String idNumber, ResultListener resultListener);

	void retryPayment();
}
