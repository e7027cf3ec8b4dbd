/*
 * Runnable that shows a short toast saying the order number does not exist, through the callback
 * handler's activity.
 */
package com.pelvavik.sdk.ui;

import android.widget.Toast;

class OrderMissingRunnable implements Runnable {
	final PayCallbackHandler handler;

	OrderMissingRunnable(PayCallbackHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Toast.makeText(handler.activity.getApplicationContext(), "订单号不存在！", Toast.LENGTH_SHORT).show();
	}
}
