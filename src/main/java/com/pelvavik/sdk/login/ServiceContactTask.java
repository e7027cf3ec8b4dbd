/*
 * Fetches customer-service info in the background, then calls ContactServicePage.showContacts on
 * the UI thread to display YTAppService's contact fields.
 */
package com.pelvavik.sdk.login;

import android.os.AsyncTask;

import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 获取客服联系方式
 */
class ServiceContactTask extends AsyncTask<Void, Void, Void> {
	final ContactServicePage page;

	ServiceContactTask(ContactServicePage page) {
		this.page = page;
	}

	@Override
	protected Void doInBackground(Void... params) {
		SdkApiClient.getInstance(page.activity).fetchCustomerService();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs whether or not the fetch succeeded.
		page.showContacts();
	}
}
