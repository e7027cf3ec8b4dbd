/*
 * Object exposed to page JavaScript; closeWindow finishes the Activity in ctx, which must be set
 * before the page calls it.
 */
package com.pelvavik.sdk.domain;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 网页通过 mogeWb.closeWindow() 关闭所在的窗口
 */
public class CloseWindowJavaScriptInterface {
	public Activity ctx;

	/**
	 * Calls from JavaScript arrive on a WebView thread, not the UI thread.
	 */
	@JavascriptInterface
	public void closeWindow() {
		ctx.finish();
	}
}
