package com.pelvavik.sdk.ui;

import android.os.AsyncTask;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

class PayStatusCheckTask extends AsyncTask<Void, Void, Boolean> {
    final ChargeActivity activity;

    protected Boolean checkPayStatus(Void[] params) {
        return SdkApiClient.getInstance(this.activity.getApplicationContext()).queryPayDiscount(this.activity.money, YTAppService.userInfo.userId, YTAppService.userName);
    }

    protected void onPayStatusChecked(Boolean isChecked) {
        if (isChecked.booleanValue()) {
            this.activity.payWayView.setPayChecked(isChecked.booleanValue());
            this.activity.payChecked = isChecked;
        }
        try {
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Boolean doInBackground(Void... params) {
        return checkPayStatus(params);
    }

    protected void onPostExecute(Boolean aBoolean) {
        onPayStatusChecked(aBoolean);
    }

    PayStatusCheckTask(ChargeActivity activity) {
        this.activity = activity;
    }
}
