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
		statusDialog.setCancelable(status == 2);
		statusDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (!fromLogin) {
					callback.retryPayment();
				}
			}
		});
		view.findViewById(MResource.getIdByName(context, "id", "btn_confirm")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.setCancelable(cancelable);
		progress.show();
		return progress;
	}

	public static void showUserOutDialog(Context context, UserOutCallback callback) {
	}
}
