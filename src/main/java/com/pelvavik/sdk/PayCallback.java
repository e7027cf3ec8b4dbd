/*
 * Contract for a payment result: return with a Context, cancel, or failure with a message.
 */
package com.pelvavik.sdk;

import android.content.Context;

/**
 * 微信支付结果回调（广播 moge.wx.BroadcastRecevier）
 */
public interface PayCallback {
	void onPayReturn(Context context);

	void onCancel();

	void onFailure(String message);
}
