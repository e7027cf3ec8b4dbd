/*
 * Fetches the user's recharge records as a raw string in the background and passes them to
 * RechargeRecordPage.showRecords on the UI thread.
 */
package com.pelvavik.sdk.login;

import android.os.AsyncTask;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 查询玩家充值记录
 */
class PayRecordsTask extends AsyncTask<Void, Void, String> {
	final RechargeRecordPage page;

	PayRecordsTask(RechargeRecordPage page) {
		this.page = page;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The final 1 requests the first page; userInfo.userId requires a logged-in user.
		return SdkApiClient.getInstance(page.activity).requestPayRecords(YTAppService.mgAppId, YTAppService.userInfo.userId, YTAppService.mgGameId, 1);
	}

	@Override
	protected void onPostExecute(String data) {
		page.showRecords(data);
	}
}
