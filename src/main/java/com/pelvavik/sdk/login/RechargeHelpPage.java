/*
 * Recharge-help page for ChargeActivity. It inflates its layout once, and the caller attaches the
 * back handler and shows getContentView.
 */
package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.ui.ChargeActivity;
import com.pelvavik.sdk.util.MResource;

/**
 * 充值说明界面
 */
public class RechargeHelpPage {
	final ChargeActivity activity;
	View contentView;

	public RechargeHelpPage(ChargeActivity activity) {
		this.activity = activity;
		contentView = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_cz_navigation"), null);
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		// Only tv_back gets the listener; no other view on this page is wired here.
		contentView.findViewById(MResource.getIdByName(activity, "id", "tv_back")).setOnClickListener(listener);
	}
}
