package com.pelvavik.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;
import com.pelvavik.sdk.util.SdkLog;

/**
 * 检查更新与公告
 */
class UpdateTask extends AsyncTask<Void, Void, ApiResponse> {
	final YTSDKManager manager;
	final Context context;

	UpdateTask(YTSDKManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return SdkApiClient.getInstance(context).requestChannelVersion(YTAppService.userToken, YTAppService.userName,
				YTAppService.sessionId);
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		SdkLog.log("version " + (response == null ? "" : response.version));
	}
}
