/*
 * Requests an Alipay ("zfb") order for an AlipayActivity on a worker thread. Back on the main
 * thread, it either starts the Alipay flow with the response's cause field or shows an error and
 * closes the activity. The amount, role, server, product, callback URL and extra trade data come
 * from the activity, and the user, game and device ids come from YTAppService.
 */
package com.pelvavik.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

class AlipayPayTask extends AsyncTask<Void, Void, ApiResponse> {
  final AlipayActivity activity;

  protected ApiResponse queryPayOrder(Void[] params) {
    ApiResponse response = null;
    // Any exception from the request, including a null YTAppService.userInfo, is caught here and
    // becomes a null result, which handlePayResult treats as a server error.
    try {
    response =
        SdkApiClient.getInstance(this.activity.context)
            .requestAlipayOrder("zfb", this.activity.money, YTAppService.userInfo.userId, this.activity.roleId,
                this.activity.serverId, this.activity.productName, this.activity.productDesc, YTAppService.mgGameId,
                YTAppService.deviceInfo.deviceId, YTAppService.mgAppId, YTAppService.agent,
                this.activity.roleName, this.activity.serverName, this.activity.callbackUrl, this.activity.tradeExtra);
    }catch (Exception e){
      e.printStackTrace();
    }
    return response;
  }

  protected void handlePayResult(ApiResponse response) {
    // This calls AsyncTask's own onPostExecute, not this class's override, so it does not loop
    // back into handlePayResult.
    super.onPostExecute(response);
    try {
      DialogUtil.dismissLoading();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if ((response != null) && (response.code == 1)) {
     this.activity.startAlipay(response.cause);
    } else {
      String msg = "服务端异常请稍候重试！";
      if (response != null) {
        msg = response.message;
      }
      Toast.makeText(this.activity.context, msg, Toast.LENGTH_SHORT).show();
      // Every failure path finishes the activity after the toast, so no payment screen stays open
      // without an order.
      this.activity.finish();
    }
  }

  protected ApiResponse doInBackground(Void... params) {
    return queryPayOrder(params);
  }

  protected void onPostExecute(ApiResponse response) {
    handlePayResult(response);
  }

  AlipayPayTask(AlipayActivity activity) {
    this.activity = activity;
  }
}
