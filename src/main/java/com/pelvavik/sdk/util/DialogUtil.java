package com.pelvavik.sdk.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.pelvavik.sdk.login.LoadingDialog;

/**
 * SDK的各种对话框
 */
public class DialogUtil {
	static View cancelButton;
	static View exitButton;
	private static Dialog dialog;
	private static LoadingDialog loading;

	public static void showLoading(Context context, String message) {
		dismissLoading();
		loading = new LoadingDialog(context, message);
		loading.show();
	}

	public static void dismissLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	/**
	 * 关闭当前对话框与加载框
	 */
	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dismissLoading();
	}

	public static void showExitDialog(Context context, ExitListener listener) {
	}

	public static void showStatusDialog(Context context, int status, boolean fromLogin, LoginCallback callback) {
	}

	public static ProgressDialog showProgress(Context context, boolean cancelable, String message) {
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.setCancelable(cancelable);
		progress.show();
		return progress;
	}

	public static void showUserOutDialog(Context context, UserOutCallback callback) {
	}
}
