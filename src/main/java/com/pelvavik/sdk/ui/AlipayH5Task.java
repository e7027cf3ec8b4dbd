/*
 * Runs one Alipay H5 order request for a ChargeActivity away from the main thread. onPreExecute
 * shows a loading dialog. doInBackground calls SdkApiClient.requestSwiftPay with the "alipay"
 * channel, the amount given at construction, and user, device and role data from YTAppService and
 * the activity. onPostExecute closes the loader, then either passes the returned token to
 * PayPlugin.unifiedH5Pay or shows a toast.
 */
package com.pelvavik.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

class AlipayH5Task extends AsyncTask<Void, Void, ApiResponse> {
  final ChargeActivity activity;
  final double amount;

  /**
   * Runs on the worker thread and reads YTAppService.userInfo and deviceInfo directly, so both
   * must be set before the task executes.
   */
  protected ApiResponse requestAlipayOrder(Void[] params) {
     return SdkApiClient.getInstance(this.activity).requestSwiftPay("alipay",
        this.amount, YTAppService.userInfo.userId, activity.roleId, activity.serverId,
        activity.productName, activity.productDesc, YTAppService.mgGameId,
        YTAppService.deviceInfo.deviceId, YTAppService.mgAppId,
        YTAppService.agent, activity.roleName, activity.serverName, activity.extInfo);
  }

  protected void launchAlipayH5(ApiResponse response) {
    try {
      DialogUtil.dismissLoading();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Only code 1 counts as success. A null response and any other code both go to the toast
    // branch.
    if ((response != null) && (response.code == 1)) {
      RequestMsg msg = new RequestMsg();
      msg.setTokenId(response.tokenId);
      // The response tag becomes the activity's order id before the H5 payment starts, because
      // PayCallbackHandler.onPayReturn checks orderId to decide whether it can query the result.
      activity.orderId = response.tag;
      msg.setTradeType(MainApplication.PAY_NEW_ZFB_WAP);
      PayPlugin.unifiedH5Pay(this.activity, msg);
    } else {
      String msg = "服务端异常请稍候重试！";
      // Whenever a response came back, its own message replaces the generic text, even when the
      // code is a failure code.
      if (response != null) {
        msg = response.message;
      }
      Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }
  }

  protected ApiResponse doInBackground(Void... params) {
    return requestAlipayOrder(params);
  }

  protected void onPostExecute(ApiResponse response) {
    launchAlipayH5(response);
  }

  protected void onPreExecute() {
    DialogUtil.showLoading(this.activity, "正在努力的加载...");
  }

  AlipayH5Task(ChargeActivity activity, double amount) {
    this.activity = activity;
    this.amount = amount;
  }
}
