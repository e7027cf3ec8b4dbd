/*
 * Runnable that fetches customer-service info using the static YTSDKManager.acontext rather than
 * the held manager. That context must therefore be set before run.
 */
package com.pelvavik.sdk;

import com.pelvavik.sdk.util.SdkApiClient;

/**
 * SDK初始化时获取客服与渠道信息
 */
class UpdateCallback implements Runnable {
	final YTSDKManager manager;

	UpdateCallback(YTSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		SdkApiClient.getInstance(YTSDKManager.acontext).fetchCustomerService();
	}
}
