/*
 * Requests a registration SMS code for a mobile number in the background and shows the server's
 * message in a toast.
 */
package com.pelvavik.sdk.login;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 发送注册用的短信验证码
 */
class SmsCodeTask extends AsyncTask<Void, Void, ApiResponse> {
	final Context context;
	final String mobile;

	SmsCodeTask(Context context, String mobile) {
		this.context = context;
		this.mobile = mobile;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		// The number is sent exactly as typed, with no local validation.
		return SdkApiClient.getInstance(context).requestSmsCode(mobile, YTAppService.mgAppId);
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		// Success and failure both appear only as the message; the code is not checked.
		Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
	}
}
