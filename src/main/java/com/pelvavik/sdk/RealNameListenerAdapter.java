/*
 * Called after a successful login; each success() call starts a new PopupStatusTask that is given
 * this adapter.
 */
package com.pelvavik.sdk;

import android.content.Context;

/**
 * 登录成功后查询实名认证弹框状态（SDK_LOGIN_POPUP）
 */
public class RealNameListenerAdapter {
	final YTSDKManager manager;
	final Context context;

	RealNameListenerAdapter(YTSDKManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public void success() {
		new PopupStatusTask(this).execute();
	}
}
