/*
 * Submits the logged-in user's real name and ID number for identity verification in the
 * background. On success it reports to the ResultListener and then asks the LoginCallback to retry
 * payment. On failure it only reports.
 */
package com.pelvavik.sdk;

import android.os.AsyncTask;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.LoginCallback;
import com.pelvavik.sdk.util.ResultListener;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 提交实名认证信息，成功后继续支付
 */
class PaymentLoginTask extends AsyncTask<Void, Void, ApiResponse> {
	final LoginCallback callback;
	final String realName, idNumber;
	final ResultListener resultListener;

	/**
	 * @param realName 真实姓名
	 * @param idNumber 身份证号码
	 */
	PaymentLoginTask(LoginCallback callback, String realName, String idNumber, ResultListener resultListener) {
		this.callback = callback;
		this.realName = realName;
		this.idNumber = idNumber;
		this.resultListener = resultListener;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		// The username comes from YTAppService.userInfo, so a user must already be logged in.
		return SdkApiClient.getInstance(YTSDKManager.acontext).requestIdAuth(YTAppService.userInfo.username, realName, idNumber);
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		// Only code 1 counts as success; a null response and any other code take the failure
		// branch.
		if (response != null && response.code == 1) {
			resultListener.onResult(true, response.message);
			// Runs after the listener has been told of success, so the UI sees the result before
			// payment resumes.
			callback.retryPayment();
		} else {
			// With no response, a fixed server-error message replaces the server's own message.
			resultListener.onResult(false, response == null ? "服务端异常请稍候重试！" : response.message);
		}
	}
}
