package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.ui.ChargeActivity;

public class ContactServicePage {
	final ChargeActivity activity;
	View contentView;

	public ContactServicePage(ChargeActivity activity) {
		this.activity = activity;
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
	}
}
