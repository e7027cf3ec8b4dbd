/*
 * Asks the server for the result of the order stored on the ChargeActivity, then reports it.
 * queryPayResult sends the app id and activity.orderId. onPayResult closes any progress dialog and
 * treats an empty string as success and any other text as a failure message. It posts the matching
 * runnable, calls paymentListener with the activity's money, and always finishes the activity.
 */
package com.pelvavik.sdk.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.PaymentCallbackInfo;
import com.pelvavik.sdk.domain.PaymentErrorMsg;
import com.pelvavik.sdk.util.SdkApiClient;

class PayResultQueryTask extends AsyncTask<Void, Void, String> {
  final PayCallbackHandler callback;

  protected String queryPayResult(Void[] params) {
    return SdkApiClient.getInstance(this.callback.activity.getApplicationContext())
        .queryPayResult(YTAppService.mgAppId, this.callback.activity.orderId);
  }

  protected void onPayResult(String msg) {
    if (this.callback.activity.progressDialog != null) {
      this.callback.activity.progressDialog.dismiss();
    }
    // A null or empty result means success. Any non-empty text is passed to PayFailedRunnable as
    // the failure message.
    if (!TextUtils.isEmpty(msg)) {
      this.callback.activity.handler.post(new PayFailedRunnable(this, msg));
      PaymentErrorMsg error = new PaymentErrorMsg();
      error.money = this.callback.activity.money;
      error.msg = "微信充值异常！";
      error.code = -1;
      ChargeActivity.paymentListener.paymentError(error);
    } else {
      this.callback.activity.handler.post(new PaySucceededRunnable(this));
      PaymentCallbackInfo info = new PaymentCallbackInfo();
      info.money = this.callback.activity.money;
      info.msg = "微信充值成功！";
      ChargeActivity.paymentListener.paymentSuccess(info);
    }
    this.callback.activity.finish();
  }

  protected String doInBackground(Void... params) {
    return queryPayResult(params);
  }

  protected void onPostExecute(String result) {
    onPayResult(result);
  }

  PayResultQueryTask(PayCallbackHandler callback) {
    this.callback = callback;
  }
}
