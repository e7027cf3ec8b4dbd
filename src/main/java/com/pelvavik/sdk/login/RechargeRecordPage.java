package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.ui.ChargeActivity;

public class RechargeRecordPage {
	final ChargeActivity activity;
	View contentView;

	public RechargeRecordPage(ChargeActivity activity) {
		this.activity = activity;
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
	}
}
