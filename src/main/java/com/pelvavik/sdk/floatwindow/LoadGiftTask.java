/*
 * Fetches gift status for the logged-in user off the main thread and stores it in
 * YTAppService.hasNewGift, which the float menu reads to choose its gift drawables.
 */
package com.pelvavik.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;

class LoadGiftTask extends AsyncTask<Void, Void, ApiResponse> {
	final FloatWebActivity activity;
		
		@Override
		protected ApiResponse doInBackground(Void... params) {
			SdkApiClient api = SdkApiClient.getInstance(activity);
			return api.requestGift(YTAppService.mgAppId,YTAppService.mgGameId,YTAppService.userInfo.username);
		}


		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(ApiResponse result) {
			// A null result or any code other than 1 leaves the flag unchanged.
			if(result != null){
				if(result.code == 1){
					YTAppService.hasNewGift =  result.enabled;
				}
			}
		}
		
		LoadGiftTask(FloatWebActivity activity) {
			super();
			this.activity = activity;
		}
	}
