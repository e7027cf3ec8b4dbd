/*
 * Reacts to order-status results posted to the payment screen. Only messages with what 10 are
 * handled, and each carries an ApiResponse that is null when a query produced nothing. Null
 * responses are counted on the activity until a limit closes the screen. Code -1 leaves the query
 * running, -2 resets the screen and reports failure, and 1 reports success; both of those then
 * close the parent activity.
 */
package com.pelvavik.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.domain.PaymentCallbackInfo;
import com.pelvavik.sdk.domain.PaymentErrorMsg;
import com.pelvavik.sdk.login.PaymentState;

class PaymentHandler extends Handler
{
	final MoblieCardNextDealActivity	activity;

	PaymentHandler(MoblieCardNextDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10:
				final ApiResponse response = (ApiResponse)msg.obj;
				// The retryCount check comes before the increment. Earlier null responses only add
				// one to it, and the first null response after it has reached 3 shows the
				// server-error toast and finishes the screen.
				if (response == null) {
					activity.isQuerying = true;
					// give up after three empty responses
					if (activity.retryCount == 3) {
						Toast.makeText(activity.getApplication(), "服务端异常！请联系客服", Toast.LENGTH_SHORT).show();
						activity.isQuerying = false;
						activity.finish();
						return;
					}
					activity.retryCount++;
					return;
				}
				// A code other than -1, -2 or 1 changes nothing, and the query flag keeps whatever
				// value it already had.
				switch (response.code) {
				case -1:
					activity.isQuerying = true;
					PaymentState.paySuccess = false;
					break;
				case -2:
					activity.statusText.setText("订单处理失败！");
					activity.submitButton.setClickable(true);
					activity.loadingView.clearAnimation();
					activity.isQuerying = false;
					if (!activity.parentActivity.isFinishing()) {
						activity.onPayFailed();
					}
					PaymentState.paySuccess = false;
					PaymentErrorMsg failResult = new PaymentErrorMsg();
					failResult.money = activity.money;
					failResult.msg = (response == null ? "未知错误！" : response.message);
					failResult.code = (response == null ? 0 : response.code);
					ChargeActivity.paymentListener.paymentError(failResult);
					activity.parentActivity.finish();
					break;
				case 1:
					PaymentCallbackInfo successResult = new PaymentCallbackInfo();
					successResult.money = activity.money;
					successResult.msg = "充值成功，正在处理发放金币（1~10分钟）";
					ChargeActivity.paymentListener.paymentSuccess(successResult);
					PaymentState.paySuccess = true;
					activity.loadingView.clearAnimation();
					activity.isQuerying = false;
					activity.parentActivity.finish();
				}
		}
	}
}
