/*
 * Relays the SDK payment result to the PayInfo the charger currently holds: success calls
 * payCallback.onSuccess, while failure logs the code, message and amount and calls onFailed. The
 * callback is read when the result arrives, so it belongs to the charger's latest request.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.util.Log;

import com.talrator.sdk.listener.OnPaymentListener;
import com.talrator.sdk.listener.PaymentResult;
import com.belsanex.cn.ganga.moge.config.ConfigData;

final class PaymentListener implements OnPaymentListener {
	private MogeCharger charger;
	 PaymentListener(MogeCharger charger)
	{
		this.charger=charger;
	}
	
	@Override
	public final void onPaySuccess(PaymentResult payResult) {
		ConfigData.getInstance();
		Log.e("sfwarning", "pay ok."); //支付成功
		charger.payInfo.payCallback.onSuccess("pay success");
	}

	@Override
	public final void onPayFailure(int code, String msg,String surPrice) {
		ConfigData.getInstance();
		String message = "充值失败："+"code:"+code +"  msg:"  + msg +"  预充值的金额："+surPrice;

		Log.e("sfwarning",message);//支付失败
		charger.payInfo.payCallback.onFailed("pay failed");
	}

}
