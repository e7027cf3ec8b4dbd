/*
 * Requests a WeChat prepay order for a ChargeActivity on a worker thread. On success it stores the
 * order id and starts the payment app through PayAppHelper; on failure it shows a toast and closes
 * the activity. The swiftPay flag selects the channel name: "wxpay" when true, "wechat" when
 * false. The amount and role id come from the constructor, and the other order details come from
 * the activity and YTAppService.
 */
package com.pelvavik.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.model.PrepayInfo;
import com.pelvavik.sdk.util.PayAppHelper;
import com.pelvavik.sdk.util.SdkApiClient;

class WxPayTask extends AsyncTask<Void, Void, PrepayInfo> {
  final ChargeActivity activity;
  final boolean swiftPay;
  final double amount;
  final String roleId;

  protected PrepayInfo requestWxOrder(Void[] params) {
    return SdkApiClient.getInstance(this.activity.getApplicationContext())
        .requestPrepay(this.swiftPay, this.swiftPay ? "wxpay" : "wechat", this.amount,
            YTAppService.deviceInfo.deviceId, YTAppService.mgAppId, YTAppService.agent,
            YTAppService.userInfo.userId, this.roleId, this.activity.serverId, this.activity.productName,
            this.activity.productDesc, YTAppService.mgGameId, this.activity.roleName, this.activity.serverName,
            this.activity.extInfo);
  }

  protected void handleWxOrder(PrepayInfo response) {
    if ((response != null) && (response.code == 1)) {
      // orderId is stored before the payment app starts, because PayCallbackHandler.onPayReturn
      // checks it to decide whether to query the result.
      this.activity.orderId = response.orderId;
      if (this.activity.progressDialog != null) {
        this.activity.progressDialog.dismiss();
      }
      PayAppHelper.startPayActivity(this.activity.getApplicationContext(), PayAppHelper.payPackage,
          response);
    } else {
      // This text is used only when no response came back; otherwise the server's message is
      // shown, even for a failure code.
      String msg = "服务端异常请稍候重试！";
      if (response != null) {
        msg = response.message;
      }
      Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
      this.activity.finish();
    }
  }

  protected PrepayInfo doInBackground(Void... params) {
    return requestWxOrder(params);
  }

  protected void onPostExecute(PrepayInfo response) {
    handleWxOrder(response);
  }

  WxPayTask(ChargeActivity activity, boolean swiftPay, double amount, String roleId) {
    this.activity = activity;
    this.swiftPay = swiftPay;
    this.amount = amount;
    this.roleId = roleId;
  }
}
