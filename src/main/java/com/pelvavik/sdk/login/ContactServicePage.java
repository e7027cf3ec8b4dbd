/*
 * Customer-service page for ChargeActivity. Construction inflates the layout and starts
 * ServiceContactTask. That task fetches contact data in the background and then calls
 * showContacts. showContacts fills in the QQ and phone from YTAppService's static fields.
 */
package com.pelvavik.sdk.login;

import android.view.View;
import android.widget.TextView;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.ui.ChargeActivity;
import com.pelvavik.sdk.util.MResource;

/**
 * 联系客服界面
 */
public class ContactServicePage {
	final ChargeActivity activity;
	/**
	 * Set once in the constructor; showContacts writes into this view when the task finishes.
	 */
	View contentView;

	public ContactServicePage(ChargeActivity activity) {
		this.activity = activity;
		contentView = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_kefu"), null);
		new ServiceContactTask(this).execute(new Void[0]);
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		findView("tv_back").setOnClickListener(listener);
	}

	private TextView findView(String name) {
		// Casts to TextView, so every name passed here must identify a TextView in the layout.
		return (TextView) contentView.findViewById(MResource.getIdByName(activity, "id", name));
	}

	void showContacts() {
		// String concatenation turns an unset field into the text "null" after the label.
		findView("tv_service_qq").setText("客服QQ：" + YTAppService.serviceQQ);
		findView("tv_service_tel").setText("客服电话：" + YTAppService.serviceTel);
	}
}
