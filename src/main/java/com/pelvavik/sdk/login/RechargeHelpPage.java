package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.ui.ChargeActivity;

public class RechargeHelpPage {
	final ChargeActivity activity;
	View contentView;

	public RechargeHelpPage(ChargeActivity activity) {
		this.activity = activity;
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
	}
}
