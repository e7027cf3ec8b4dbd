/*
 * User-agreement page for LoginActivity; it inflates its layout once, and the caller attaches the
 * back handler through setOnClickListener.
 */
package com.pelvavik.sdk.login;

import android.view.LayoutInflater;
import android.view.View;

import com.pelvavik.sdk.ui.LoginActivity;
import com.pelvavik.sdk.util.MResource;

/**
 * 用户协议页
 */
public class UserAgreementPage {
	final LoginActivity activity;
	View contentView;

	public UserAgreementPage(LoginActivity activity) {
		this.activity = activity;
		contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_user_agreement"), null);
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		// Uses LoginView.find so id lookup matches the other login pages.
		LoginView.find(contentView, "tv_back").setOnClickListener(listener);
	}
}
