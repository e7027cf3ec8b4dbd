/*
 * Static helpers that build and show the SDK's dialogs. The exit dialog and the loading dialog
 * live in static fields, so at most one of each is tracked and dismiss closes both; the real-name,
 * logout and progress dialogs are not tracked and close through their own listeners or the caller.
 * Outcomes go to ExitListener, LoginCallback and UserOutCallback.
 */
package com.pelvavik.sdk.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvavik.sdk.login.LoadingDialog;

/**
 * SDK的各种对话框
 */
public class DialogUtil {
	/**
	 * Set by each showExitDialog; both buttons share one ConfirmClickListener.
	 */
	static View cancelButton;
	static View exitButton;
	private static Dialog dialog;
	private static LoadingDialog loading;

	public static void showLoading(Context context, String message) {
		// An earlier loading dialog is closed first so only one is tracked at a time.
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
		// The back key cancels and reaches DialogCancelListener rather than the click listener.
		dialog.setOnCancelListener(new DialogCancelListener(listener));
		dialog.show();
	}

	/**
	 * 实名认证对话框：status为2时可关闭（支付时关闭即继续支付），为3时必须认证
	 */
	public static void showStatusDialog(final Context context, int status, final boolean fromLogin, final LoginCallback callback) {
		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "mgsdk_ttw_real_name_dialog"), null);
		final EditText nameEdit = (EditText) view.findViewById(MResource.getIdByName(context, "id", "et_name"));
		final EditText numberEdit = (EditText) view.findViewById(MResource.getIdByName(context, "id", "et_number"));
		final Dialog statusDialog = new Dialog(context);
		statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		statusDialog.setContentView(view);
		// Only status 2 allows back-key cancel; any other status, such as 3, keeps it open until
		// confirmation succeeds.
		statusDialog.setCancelable(status == 2);
		statusDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				// Cancelling from the payment path retries the payment; from login nothing
				// happens.
				if (!fromLogin) {
					callback.retryPayment();
				}
			}
		});
		view.findViewById(MResource.getIdByName(context, "id", "btn_confirm")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and id number are trimmed; the dialog stays open on failure and shows the
				// returned message.
				callback.requestLogin(nameEdit.getText().toString().trim(), numberEdit.getText().toString().trim(), new ResultListener() {
					@Override
					public void onResult(boolean success, String message) {
						if (success) {
							statusDialog.dismiss();
						} else {
							Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		statusDialog.show();
	}

	public static ProgressDialog showProgress(Context context, boolean cancelable, String message) {
		// The caller owns the returned dialog and must dismiss it; it is not tracked in the static
		// fields.
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.setCancelable(cancelable);
		progress.show();
		return progress;
	}

	/**
	 * 浮窗退出登录对话框：取消（或返回键）、福利中心、论坛与确认退出
	 */
	public static void showUserOutDialog(Context context, final UserOutCallback callback) {
		View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "mgsdk_ttw_logout_dialog"), null);
		final Dialog outDialog = new Dialog(context);
		outDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		outDialog.setContentView(view);
		outDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				callback.onCancel();
			}
		});
		final int cancelId = MResource.getIdByName(context, "id", "iv_cancel");
		final int giftId = MResource.getIdByName(context, "id", "ibtn_gift");
		final int bbsId = MResource.getIdByName(context, "id", "ibtn_bbs");
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss does not fire the cancel listener, so onCancel runs only once for the
				// cancel icon.
				outDialog.dismiss();
				if (v.getId() == cancelId) {
					callback.onCancel();
				} else if (v.getId() == giftId) {
					callback.onOpenGift();
				} else if (v.getId() == bbsId) {
					callback.onOpenForum();
				} else {
					// Reached by btn_exit, the only other button wired to this listener.
					callback.onConfirm();
				}
			}
		};
		view.findViewById(cancelId).setOnClickListener(listener);
		view.findViewById(giftId).setOnClickListener(listener);
		view.findViewById(bbsId).setOnClickListener(listener);
		view.findViewById(MResource.getIdByName(context, "id", "btn_exit")).setOnClickListener(listener);
		outDialog.show();
	}
}
