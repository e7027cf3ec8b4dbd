/*
 * Turns a payment-result broadcast into calls on the registered PayCallback. Code 0 reports a
 * return with the context, -2 reports a cancel, and any other code reports a failure with the
 * message text; a missing code reads as -1 and so counts as a failure.
 */
package com.pelvavik.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayReceiver extends BroadcastReceiver {
	
	private PayCallback callback;
	
	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null){
			System.out.println("Thread ="+Thread.currentThread().getName());
			if(intent.getAction().equals("moge.wx.BroadcastRecevier")){
				int errCode = intent.getIntExtra("code", -1);
				String errStr = intent.getStringExtra("message");
				if(0 == errCode){
					// With no callback set, each result branch drops the broadcast silently.
					if(callback != null){
						callback.onPayReturn(context);
					}
				}else if(-2 == errCode){
					if(callback != null){
						callback.onCancel();
						System.out.println("pay");
					}
				}else{
					if(callback != null){
						callback.onFailure(errStr);
					}
				}
			}
		}
	}

}
