/*
 * Runnable that toasts the given message with the application context of the result query task's
 * callback activity.
 */
package com.pelvavik.sdk.ui;

import android.widget.Toast;

class PayFailedRunnable implements Runnable {
	final PayResultQueryTask task;
	final String msg;

	PayFailedRunnable(PayResultQueryTask task, String msg) {
		this.task = task;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(task.callback.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
