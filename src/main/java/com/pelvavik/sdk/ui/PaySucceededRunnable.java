/*
 * Runnable that toasts a WeChat recharge success message through the query task's callback
 * activity.
 */
package com.pelvavik.sdk.ui;

import android.widget.Toast;

class PaySucceededRunnable implements Runnable {
	final PayResultQueryTask task;

	PaySucceededRunnable(PayResultQueryTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.callback.activity.getApplicationContext(), "微信充值成功！", Toast.LENGTH_SHORT).show();
	}
}
