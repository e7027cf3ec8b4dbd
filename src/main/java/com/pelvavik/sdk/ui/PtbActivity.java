/*
 * Platform-coin pay screen: shows account and amount from the intent and loads the balance with
 * BalanceRefreshTask on open and on refresh. Pay shows a loading dialog and runs PtbPayTask, which
 * dismisses it and finishes this activity; back closes without paying.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.MResource;

/**
 * 平台币支付界面
 */
public class PtbActivity extends Activity implements View.OnClickListener {
	/**
	 * Used by PtbPayTask as the request and toast context.
	 */
	Context context = this;
	TextView balanceText;
	long lastRefreshTime;
	int refreshState;
	double money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "mgsdk_sdk_ptb_pay"));
		money = getIntent().getDoubleExtra("money", 0);
		((TextView) findView("tv_ptb_username")).setText("充值账号：" + YTAppService.userInfo.username);
		((TextView) findView("tv_ptb_money")).setText("支付金额：" + money + "元");
		balanceText = (TextView) findView("tv_balance");
		for (String name : new String[] {"tv_back", "tv_refresh", "tv_pay"}) {
			findView(name).setOnClickListener(this);
		}
		new BalanceRefreshTask(this).execute(new Void[0]);
	}

	View findView(String name) {
		return findViewById(MResource.getIdByName(this, "id", name));
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click because they are not compile-time constants.
		if (v.getId() == MResource.getIdByName(this, "id", "tv_back")) {
			finish();
		} else if (v.getId() == MResource.getIdByName(this, "id", "tv_refresh")) {
			new BalanceRefreshTask(this).execute(new Void[0]);
		} else if (v.getId() == MResource.getIdByName(this, "id", "tv_pay")) {
			DialogUtil.showLoading(this, "正在支付，请稍等");
			new PtbPayTask(this).execute(new Void[0]);
		}
	}
}
