package com.pelvavik.sdk.floatwindow;

import android.webkit.WebChromeClient;

class FloatWebChromeClient extends WebChromeClient {
	final FloatWebActivity activity;

	FloatWebChromeClient(FloatWebActivity activity) {
		this.activity = activity;
	}
}
