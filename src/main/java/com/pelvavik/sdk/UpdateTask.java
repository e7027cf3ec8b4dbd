/*
 * Checks for a newer channel build and fetches a notice in one background pass. On the UI thread
 * it shows the notice when its code is 1. It then offers an update dialog when the server version
 * exceeds the installed versionCode. Choosing to update starts UpdateDialogActivity with the
 * download URL and a file name built by the manager. The dialog is kept in the static
 * YTSDKManager.mUpdateDialog.
 */
package com.pelvavik.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.TextView;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.ui.UpdateDialogActivity;
import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.util.SdkApiClient;
import com.pelvavik.sdk.util.SdkLog;

/**
 * 检查更新与公告
 */
class UpdateTask extends AsyncTask<Void, Void, ApiResponse> {
	final YTSDKManager manager;
	final Context context;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker's write
	 * visible on the UI thread.
	 */
	ApiResponse notice;

	UpdateTask(YTSDKManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		SdkApiClient client = SdkApiClient.getInstance(context);
		ApiResponse response = client.requestChannelVersion(YTAppService.mgAppId, YTAppService.mgGameId,
				YTAppService.agent);
		// Runs after the version request on the same worker thread, so the notice waits for the
		// version check.
		notice = client.requestNotifyInfo(YTAppService.mgAppId, YTAppService.mgGameId, YTAppService.agent);
		return response;
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		SdkLog.log("version " + response.version);
		if (notice.code == 1) {
			showNotice();
		}
		// Stays 0 if the package lookup fails, so any server version above 0 then offers an
		// update.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Example: installed versionCode 12 and server version 13 show the dialog; 12 or lower
		// does nothing.
		if (response.version > versionCode) {
			final String url = response.downloadUrl;
			final String fileName = manager.getFileName(url, response.version);
			// Stored statically so other code can reach the open dialog; each new check replaces
			// the reference.
			YTSDKManager.mUpdateDialog = new AlertDialog.Builder(context).setTitle("发现新版本")
					.setMessage("检测到新版本，是否立即更新？")
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(context, UpdateDialogActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("fileName", fileName);
							// context may not be an Activity, and starting an activity from a
							// non-Activity context requires a new task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}).setNegativeButton("稍后再说", null).create();
			YTSDKManager.mUpdateDialog.show();
		}
	}

	/**
	 * 显示公告
	 */
	private void showNotice() {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout and view ids are resolved by name at runtime through MResource, not through R
		// constants.
		dialog.setContentView(MResource.getIdByName(context, "layout", "mgsdk_sdk_notice"));
		((TextView) dialog.findViewById(MResource.getIdByName(context, "id", "tv_title_notice"))).setText(notice.title);
		((TextView) dialog.findViewById(MResource.getIdByName(context, "id", "tv_content_notice"))).setText(notice.message);
		((TextView) dialog.findViewById(MResource.getIdByName(context, "id", "tv_date_notice"))).setText(notice.time);
		dialog.show();
	}
}
