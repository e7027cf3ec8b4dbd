package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * 平台币支付界面
 */
public class PtbActivity extends Activity {
	Context context = this;
	TextView balanceText;
	long lastRefreshTime;
	int refreshState;
}
