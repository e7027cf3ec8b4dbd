package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 手机卡支付：查询订单处理结果
 */
public class MoblieCardNextDealActivity extends Activity {
	boolean isQuerying;
	int retryCount;
	TextView statusText;
	View submitButton;
	View loadingView;
	Activity parentActivity = this;
	double money;

	void onPayFailed() {
	}
}
