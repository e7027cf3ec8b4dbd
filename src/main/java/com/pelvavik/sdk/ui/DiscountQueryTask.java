/*
 * Asks the server on a worker thread whether a discount applies to the activity's money for this
 * user and game. On the main thread, it marks the pay-way view and the activity as checked when a
 * discount applies, then closes the loading dialog.
 */
package com.pelvavik.sdk.ui;

import android.os.AsyncTask;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

class DiscountQueryTask extends AsyncTask<Void, Void, Boolean> {
    final ChargeActivity activity;

    protected Boolean queryDiscount(Void[] params) {
        return SdkApiClient.getInstance(this.activity.getApplicationContext()).queryPayDiscount(this.activity.money, YTAppService.userInfo.userId, YTAppService.mgGameId);
    }

    protected void showDiscount(Boolean discounted) {
        // A false result leaves payChecked as it was; this method never resets it to false.
        if (discounted) {
            this.activity.payWayView.setPayChecked(discounted);
            this.activity.payChecked = discounted;
        }
        try {
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Boolean doInBackground(Void... params) {
        return queryDiscount(params);
    }

    protected void onPostExecute(Boolean discounted) {
        showDiscount(discounted);
    }

    DiscountQueryTask(ChargeActivity activity) {
        this.activity = activity;
    }
}
