/*
 * Runnable that fetches customer-service info through SdkApiClient, using the held service as the
 * client's Context.
 */
package com.pelvavik.sdk;

import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 登录成功后在后台获取客服与渠道信息
 */
class LoginCallback implements Runnable {
	final YTAppService service;

	LoginCallback(YTAppService service) {
		this.service = service;
	}

	@Override
	public void run() {
		SdkApiClient.getInstance(service).fetchCustomerService();
	}
}
