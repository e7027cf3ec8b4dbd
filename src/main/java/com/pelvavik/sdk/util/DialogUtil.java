package com.pelvavik.sdk.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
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

	/**
	 * 退出对话框：退出游戏、继续游戏，返回键取消
	 */
	public static void showExitDialog(Context context, ExitListener listener) {
		dialog = new Dialog(context, MResource.getIdByName(context, "style", "mgsdk_exitDialog"));
		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "mgsdk_ttw_exit_dialog"), null);
		exitButton = view.findViewById(MResource.getIdByName(context, "id", "btn_exit"));
		cancelButton = view.findViewById(MResource.getIdByName(context, "id", "btn_game_in"));
		ConfirmClickListener clickListener = new ConfirmClickListener(listener);
		exitButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		dialog.setContentView(view);
		dialog.setOnCancelListener(new DialogCancelListener(listener));
		dialog.show();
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
