/*
 * Bare WebChromeClient; installing any chrome client lets the WebView show JavaScript alert and
 * confirm dialogs.
 */
package com.pelvavik.sdk.floatwindow;

import android.webkit.WebChromeClient;

/**
 * 设置后网页的JavaScript对话框（alert、confirm）才会显示
 */
class FloatWebChromeClient extends WebChromeClient {
	final FloatWebActivity activity;

	FloatWebChromeClient(FloatWebActivity activity) {
		this.activity = activity;
	}
}
