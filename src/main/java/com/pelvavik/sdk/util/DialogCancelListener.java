/*
 * Runs when the exit dialog is cancelled. It always closes the dialog, and only for a logged-in
 * user does it show the floating window again and report fail to the listener.
 */
package com.pelvavik.sdk.util;

import android.content.DialogInterface;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.floatwindow.FloatManager;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final ExitListener	listener;

	DialogCancelListener(ExitListener exitListener) {
		listener = exitListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		DialogUtil.dismiss();
		if (YTAppService.loggedIn) {
			FloatManager.showFloat();
			listener.fail();
		}
	}
}
