/*
 * Receives the outcome of a started payment for a ChargeActivity. Cancel and failure both send a
 * -1 error to ChargeActivity.paymentListener and close the activity. On return from the pay flow,
 * it posts a missing-order notice if no order id was stored. Otherwise it shows a progress dialog
 * and starts a PayResultQueryTask.
 */
package com.pelvavik.sdk.ui;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.sdk.PayCallback;
import com.pelvavik.sdk.domain.PaymentErrorMsg;
import com.pelvavik.sdk.util.DialogUtil;

class PayCallbackHandler implements PayCallback {
  final ChargeActivity activity;

  @Override
  public void onCancel() {
    PaymentErrorMsg msg = new PaymentErrorMsg();
    // When payChecked is set, the reported money is WXPAY's channel amount instead of the
    // activity's money.
    msg.money = (this.activity.payChecked ? PayChannel.WXPAY.amount : this.activity.money);
    msg.msg = "用户取消充值！";
    msg.code = -1;
    ChargeActivity.paymentListener.paymentError(msg);
    this.activity.finish();
  }

  @Override
  public void onPayReturn(Context context) {
    // The order tasks fill orderId on success, so an empty value here means no order was created
    // to query.
    if (TextUtils.isEmpty(this.activity.orderId)) {
      this.activity.handler.post(new OrderMissingRunnable(this));
    } else {
      this.activity.progressDialog = DialogUtil.showProgress(this.activity, true, "正在充值中，请稍等");
      new PayResultQueryTask(this).execute(new Void[0]);
    }
  }

  @Override
  public void onFailure(String ret) {
    PaymentErrorMsg msg = new PaymentErrorMsg();
    msg.money = (this.activity.payChecked ? PayChannel.WXPAY.amount : this.activity.money);
    msg.msg = "用户充值失败！";
    msg.code = -1;
    ChargeActivity.paymentListener.paymentError(msg);
    this.activity.finish();
  }

  PayCallbackHandler(ChargeActivity activity) {
    this.activity = activity;
  }
}
