/*
 * Single click handler for the charge screen that branches on the clicked view's id, looked up by
 * name through MResource. Close and back pop the activity's view stack. When isTop() is true they
 * also report a user cancel to ChargeActivity.paymentListener, unless PaymentState.paySuccess is
 * set. The in-game icon fills and shows the menu. The pay button checks the chosen channel and a
 * one-second click limit before starting the matching payment path.
 */
package com.pelvavik.sdk.ui;

import android.view.View;
import android.widget.Toast;

import com.pelvavik.sdk.domain.PaymentErrorMsg;
import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.login.PaymentState;

class ChargeClickListener implements View.OnClickListener {
  final ChargeActivity activity;

  ChargeClickListener(ChargeActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if ((v.getId() == MResource.getIdByName(this.activity, "id", "iv_close"))
        || (v.getId() == MResource.getIdByName(this.activity, "id", "tv_back"))) {
      // Both branches pop the view; only the isTop() case can also send the cancel error with code
      // -1.
      if (!this.activity.isTop()) {
        this.activity.popViewFromStack();
      } else {
            this.activity.popViewFromStack();
            if (!PaymentState.paySuccess) {
                PaymentErrorMsg msg = new PaymentErrorMsg();
                msg.money = this.activity.money;
                msg.msg = "用户取消充值！";
                msg.code = -1;
                ChargeActivity.paymentListener.paymentError(msg);
            }
      }
    } else if (v.getId() == MResource.getIdByName(this.activity, "id", "iv_ingame")) {
      // The three entries are added only when the list is empty, so opening the menu again does
      // not duplicate them.
      if (this.activity.menuItems.size() <= 0) {
        this.activity.menuItems.add("充值记录");
        this.activity.menuItems.add("联系客服");
        this.activity.menuItems.add("充值说明");
      }

      ChargeActivity.showMenu(this.activity, v);
    } else if (v.getId() == MResource.getIdByName(this.activity, "id", "btn_goto_pay")) {
      String channel = this.activity.payWayView.selectedCode;
      // The "checkpay" code gets a prompt to choose a payment method instead of starting any
      // payment.
      if (channel.equals("checkpay")) {
        Toast.makeText(this.activity, "请选择支付方式！", Toast.LENGTH_SHORT).show();
      } else if (System.currentTimeMillis() - this.activity.lastClickTime <= 1000L) {
        Toast.makeText(this.activity, "您点击频率太快，请休息1秒钟", Toast.LENGTH_SHORT).show();
      } else {
        this.activity.lastClickTime = System.currentTimeMillis();

        // The five channel codes are all different, so at most one of these checks matches. ALIPAY
        // and MGPTB both use requestPay and differ only in the boolean.
        if (channel.equals(PayChannel.ALIPAY.code)) {
          ChargeActivity.requestPay(this.activity, false);
        }

        if (channel.equals(PayChannel.WFT_ALIPTY.code)) {
          ChargeActivity.startWftAlipay(this.activity, this.activity.money);
        }

        if (channel.equals(PayChannel.WFT_WXPAY.code)) {
          this.activity.startWxPay(true);
        }

        if (channel.equals(PayChannel.MGPTB.code)) {
          ChargeActivity.requestPay(this.activity, true);
        }

        if (channel.equals(PayChannel.WXPAY.code)) {
          this.activity.startWxPay(false);
        }
      }
    }
  }
}
