/*
 * Sends the current user's JSON to the logout endpoint on a worker thread, then clears the static
 * YTAppService session and removes the floating view.
 */
package com.pelvavik.sdk;

import android.os.AsyncTask;

import com.pelvavik.sdk.util.SdkApiClient;

import org.json.JSONObject;

/**
 * 用户退出登录并清理缓存
 */
class LogoutTask extends AsyncTask<Void, Void, Void> {

    final YTSDKManager manager;

    LogoutTask(YTSDKManager manager) {
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // userInfo must still be non-null here; it is only cleared later in onPostExecute. The
        // server's reply is ignored.
        JSONObject object = YTAppService.userInfo.toJson();
        SdkApiClient.getInstance(YTSDKManager.acontext).requestLogout(object.toString());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        YTAppService.loggedIn = false;
        YTAppService.userInfo = null;

        // 清理资源
        manager.removeFloatView();
    }
}
