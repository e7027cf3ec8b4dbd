/*
 * Asks the server whether the logged-in user has gifts and stores only the enabled flag in
 * YTAppService.hasNewGift. It is started by AccountLoginTask after a successful login.
 */
package com.pelvavik.sdk.login;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;

class GiftInfoFetchTask extends AsyncTask<Void, Void, ApiResponse> {
    final AccountLoginTask task;

    GiftInfoFetchTask(AccountLoginTask task) {
        this.task = task;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return fetchGiftInfo(params);
    }

    protected ApiResponse fetchGiftInfo(Void... params) {
        // The username comes from YTAppService.userInfo, which AccountLoginTask assigns before
        // starting this task.
        return SdkApiClient.getInstance(LoginView.activity).requestGift(YTAppService.mgAppId, YTAppService.mgGameId, YTAppService.userInfo.username);
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onPostExecute(ApiResponse response) {
        applyGiftInfo(response);
    }

    @SuppressLint({"NewApi"})
    protected void applyGiftInfo(ApiResponse response) {
        // A null or non-1 response leaves hasNewGift at its previous value.
        if (response == null || response.code != 1) {
            return;
        }
        YTAppService.hasNewGift = response.enabled;
    }
}
