package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.content.Context;

/**
 * 支付宝支付界面
 */
public class AlipayActivity extends Activity {
	Context context = this;
	double money;
	String roleId, roleName, serverId, serverName, productName, productDesc, extInfo, tradeExtra;

	void startAlipay(String payInfo) {
	}
}
