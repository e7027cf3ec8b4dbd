package com.pelvavik.sdk.floatwindow;

import android.webkit.WebViewClient;

class FloatWebViewClient extends WebViewClient {
	final FloatWebActivity activity;

	FloatWebViewClient(FloatWebActivity activity) {
		this.activity = activity;
	}
}
