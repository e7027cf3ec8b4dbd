/*
 * Handles clicks on the exit dialog's buttons and tells them apart by comparing view ids with
 * DialogUtil's static button fields.
 */
package com.pelvavik.sdk.util;

import android.view.View;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.floatwindow.FloatManager;

final class ConfirmClickListener implements View.OnClickListener
{
	final ExitListener	listener;

	ConfirmClickListener(ExitListener exitListener) {
		listener = exitListener;
	}

	@Override
	public void onClick(View view) {
		if ((DialogUtil.cancelButton != null) && (view.getId() == DialogUtil.cancelButton.getId())) {
			DialogUtil.dismiss();
			if (YTAppService.loggedIn) FloatManager.showFloat();
		}
		if ((DialogUtil.exitButton != null) && (view.getId() == DialogUtil.exitButton.getId())) {
			DialogUtil.dismiss();
			// success must run before System.exit, because nothing after exit runs in this
			// process.
			listener.success();
			System.exit(0);
		}
	}
}
