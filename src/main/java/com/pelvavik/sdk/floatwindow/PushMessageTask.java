/*
 * Asks the server for an ad for the current app and game, then downloads and decodes its image in
 * the background. On the UI thread it swaps the activity's web layout for the push panel showing
 * that picture. The ad's url is stored in seeUrl.
 */
package com.pelvavik.sdk.floatwindow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;

import java.io.InputStream;

/**
 * 通知栏：向服务器查询推送（广告）信息，有推送时显示其图片，"查看"打开其链接
 */
class PushMessageTask extends AsyncTask<Void, Void, ApiResponse> {
	final FloatWebActivity activity;
	/**
	 * Filled on the worker thread and read in onPostExecute.
	 */
	private Bitmap picture;

	PushMessageTask(FloatWebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		SdkApiClient api = SdkApiClient.getInstance(activity);
		ApiResponse result = api.requestAdInfo(YTAppService.mgAppId, YTAppService.mgGameId);
		// The image is fetched only for code 1 with a non-empty imgUrl.
		if (result.code == 1 && !TextUtils.isEmpty(result.imgUrl)) {
			InputStream is = api.httpGetStream(result.imgUrl);
			if (is != null) {
				// decodeStream returns null for data it can't decode, which leaves picture null
				// and the panel hidden.
				picture = BitmapFactory.decodeStream(is);
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		// Both checks are needed because a code of 1 can arrive without a usable image.
		if (result.code == 1 && picture != null) {
			activity.seeUrl = result.url;
			activity.pushPicture.setImageBitmap(picture);
			activity.webLayout.setVisibility(View.GONE);
			activity.pushContent.setVisibility(View.VISIBLE);
		}
	}
}
