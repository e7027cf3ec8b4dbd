/*
 * Keeps http and https navigation inside the WebView and hands every other scheme to the system as
 * an ACTION_VIEW intent.
 */
package com.pelvavik.sdk.floatwindow;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的http链接在本页打开（返回键可逐页返回），其他链接（如tel:）交给系统处理
 */
class FloatWebViewClient extends WebViewClient {
	final FloatWebActivity activity;

	FloatWebViewClient(FloatWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
		} else {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		// true in both branches, so the WebView never navigates on its own here.
		return true;
	}
}
