/*
 * Queries the popup state for the logged-in user under the "SDK_LOGIN_POPUP" scene, using the
 * owning RealNameListenerAdapter's context. For status 2 or 3 it shows a status dialog backed by
 * PopupStatusCallback. A failed request toasts a message. Unlike the payment tasks, it never
 * touches the loading dialog and takes no action for status 1.
 */
package com.pelvavik.sdk;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 异步加载弹框状态
 */
class PopupStatusTask extends AsyncTask<Void, Void, ApiResponse> {

    final RealNameListenerAdapter owner;

    PopupStatusTask(RealNameListenerAdapter realNameListenerAdapter) {
        this.owner = realNameListenerAdapter;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // Reads YTAppService.userInfo.username on the worker thread, so userInfo must be set
        // first.
        return SdkApiClient.getInstance(this.owner.context).requestPopUp(YTAppService.userInfo.username, "SDK_LOGIN_POPUP");
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        String message;
        if (response != null && response.code == 1) {
            Log.d("status", response.status + "");
            if (response.status == 2 || response.status == 3) {
                // True here, where the payment tasks pass false.
                DialogUtil.showStatusDialog(YTSDKManager.acontext, response.status, true, new PopupStatusCallback(this));
            }
            return;
        }
        // A null response gets the fixed fallback text; otherwise the server's message is shown.
        if (response == null) {
            message = "服务端异常请稍候重试！";
        } else {
            message = response.message;
        }
        Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
    }
}
