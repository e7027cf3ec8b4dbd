package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.ui.LoginActivity;

public class UserAgreementPage {
	final LoginActivity activity;
	View contentView;

	public UserAgreementPage(LoginActivity activity) {
		this.activity = activity;
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
	}
}
