/*
 * Reads the order fields from the starting intent, shows a loading dialog and starts AlipayPayTask
 * with this activity; startAlipay later replaces the whole screen with a WebView that opens the
 * given payment page.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvavik.sdk.util.DialogUtil;

/**
 * 支付宝支付界面：向服务端下单，打开服务端给出的支付页面
 */
public class AlipayActivity extends Activity {
	Context context = this;
	double money;
	String roleId, roleName, serverId, serverName, productName, productDesc, callbackUrl, tradeExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// money falls back to 0 when the extra is absent.
		money = intent.getDoubleExtra("money", 0);
		roleId = intent.getStringExtra("roleid");
		roleName = intent.getStringExtra("rolename");
		serverId = intent.getStringExtra("serverid");
		productName = intent.getStringExtra("productname");
		productDesc = intent.getStringExtra("productdesc");
		callbackUrl = intent.getStringExtra("fcallbackurl");
		tradeExtra = intent.getStringExtra("attach");
		DialogUtil.showLoading(this, "正在努力的加载...");
		new AlipayPayTask(this).execute(new Void[0]);
	}

	void startAlipay(String payInfo) {
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps redirects and links inside this WebView instead of handing
		// them to a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(payInfo);
	}
}
