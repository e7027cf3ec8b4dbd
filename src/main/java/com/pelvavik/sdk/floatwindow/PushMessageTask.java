package com.pelvavik.sdk.floatwindow;

import android.os.AsyncTask;

import com.pelvavik.sdk.domain.ApiResponse;

class PushMessageTask extends AsyncTask<Void, Void, ApiResponse> {
	final FloatWebActivity activity;

	PushMessageTask(FloatWebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return null;
	}
}
