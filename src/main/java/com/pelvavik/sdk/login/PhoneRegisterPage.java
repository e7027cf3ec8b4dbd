package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.LoginListenerAdapter;
import com.pelvavik.sdk.RealNameListenerAdapter;
import com.pelvavik.sdk.domain.SwitchAccountListener;
import com.pelvavik.sdk.ui.LoginActivity;

public class PhoneRegisterPage {
	final LoginActivity activity;
	View contentView;

	public PhoneRegisterPage(LoginActivity activity, RealNameListenerAdapter realNameListener, LoginListenerAdapter loginListener, SwitchAccountListener switchListener, boolean fromRegister) {
		this.activity = activity;
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
	}
}
