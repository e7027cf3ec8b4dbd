/*
 * Runs the platform-coin payment off the main thread with the amount and order fields from
 * PtbActivity's intent, then on the main thread reports to ChargeActivity.paymentListener and
 * closes the pay screen.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.domain.PaymentCallbackInfo;
import com.pelvavik.sdk.domain.PaymentErrorMsg;
import com.pelvavik.sdk.login.PaymentState;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 平台币支付：余额足够时扣除并通知支付成功，否则提示服务端的信息并通知支付失败
 */
class PtbPayTask extends AsyncTask<Void, Void, ApiResponse> {
  final PtbActivity activity;

  /**
   * Extras the intent lacks are passed as null.
   */
  protected ApiResponse doInBackground(Void... params) {
    Intent intent = activity.getIntent();
    return SdkApiClient.getInstance(activity.context).requestTtbPay(PayChannel.MGPTB.code, activity.money,
        YTAppService.userInfo.username, intent.getStringExtra("roleid"), intent.getStringExtra("serverid"),
        intent.getStringExtra("rolename"), intent.getStringExtra("rolelevel"), YTAppService.mgGameId,
        YTAppService.deviceInfo.deviceId, YTAppService.mgAppId, YTAppService.agent,
        intent.getStringExtra("productname"), intent.getStringExtra("productdesc"),
        intent.getStringExtra("fcallbackurl"), intent.getStringExtra("attach"));
  }

  protected void onPostExecute(ApiResponse response) {
    DialogUtil.dismissLoading();
    // Success needs a response with code 1; a null response and every other code count as failure.
    if (response != null && response.code == 1) {
      // Marks the payment as done for the rest of the SDK; ChargeActivity clears it when opened.
      PaymentState.paySuccess = true;
      Toast.makeText(activity.context, response.message, Toast.LENGTH_SHORT).show();
      PaymentCallbackInfo info = new PaymentCallbackInfo();
      info.money = activity.money;
      info.msg = response.message;
      ChargeActivity.paymentListener.paymentSuccess(info);
    } else {
      String msg = response == null ? "服务端异常请稍候重试！" : response.message;
      Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
      PaymentErrorMsg error = new PaymentErrorMsg();
      error.money = activity.money;
      error.msg = msg;
      // -1 is the fixed error code for every failure here.
      error.code = -1;
      ChargeActivity.paymentListener.paymentError(error);
    }
    // RESULT_OK is set after failure as well, so ChargeActivity's onActivityResult closes the
    // charge screen either way.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  PtbPayTask(PtbActivity activity) {
    this.activity = activity;
  }
}
