/*
 * Runs a login or account-switch request in the background, then on the UI thread decides what the
 * result means. If the user cancelled while the request ran, a successful login is undone by a
 * background logout through LogoutRunnable. Otherwise a failure goes back to the login layout and
 * is reported to the listener and a toast. A success stores the account serial, fills the static
 * YTAppService state, notifies the listener, starts the service, fetches gift info and closes the
 * activity. State is shared through the host LoginView's fields and LoginView's static activity
 * and listeners.
 */
package com.pelvavik.sdk.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.domain.LoginErrorMsg;
import com.pelvavik.sdk.domain.LogincallBack;
import com.pelvavik.sdk.storage.login.LoginDao;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;
import com.pelvavik.sdk.util.TaskDispatcher;

/**
 * 异步登录任务，也处理切换账号登录
 */
public class AccountLoginTask extends AsyncTask<Void, Void, ApiResponse> {

    /**
     * Decides which host flags count as a cancel in handleLoginResponse: only loginCancelled when
     * false; closeClicked, backPressed or loginCancelled when true.
     */
    private boolean switching;
    final LoginView host;

    public AccountLoginTask(LoginView loginView, boolean switching) {
        this.host = loginView;
        this.switching = switching;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return requestLogin(params);
    }

    protected ApiResponse requestLogin(Void... params) {
        // The endpoint is chosen by host.switchAccount, not by the switching field. A switch sends
        // parameters built from loginInfo, and a normal login sends loginInfo as JSON.
        if (this.host.switchAccount) {
            return SdkApiClient.getInstance(LoginView.activity).requestSwitchLogin(this.host.buildSwitchParams(this.host.loginInfo));
        }
        return SdkApiClient.getInstance(LoginView.activity).requestLogin(this.host.loginInfo.toJson().toString());
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        handleLoginResponse(response);
    }

    protected void handleLoginResponse(ApiResponse response) {
        // The dismiss is wrapped so that a failure to close the progress dialog cannot stop the
        // result from being handled.
        super.onPostExecute(response);
        try {
            DialogUtil.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 登录已取消时，成功登录的账号在后台注销
        if (!this.switching && this.host.loginCancelled
                || this.switching && (this.host.closeClicked || this.host.backPressed || this.host.loginCancelled)) {
            // Because && binds tighter than ||, the test above reads as (not switching and
            // cancelled) or (switching and any of close, back or cancel). Only code 1 means the
            // server logged the account in, so only then is a logout queued on TaskDispatcher
            // instead of the UI thread.
            if (response != null && response.code == 1) {
                TaskDispatcher.getInstance().execute(new LogoutRunnable(this, response));
            }
        } else {
            LogincallBack logincallBack = new LogincallBack();
            // A null response gives result 0 and the fixed server-error text. A response with code
            // 3 and message "x" gives 3 and "x".
            if (response == null || response.code != 1) {
                this.host.showLoginLayout();
                int result = 0;
                String message = "服务器内部错误，请您联系客服";
                if (response != null) {
                    result = response.code;
                }
                if (response != null) {
                    message = response.message;
                }
                if (this.host.switchAccount) {
                    LoginView.switchListener.switchFailed(result, message);
                } else {
                    LoginErrorMsg loginErrorMsg = new LoginErrorMsg(result, message);
                    LoginView.loginListener.loginError(loginErrorMsg);
                }
                Toast.makeText(LoginView.activity, message, Toast.LENGTH_SHORT).show();
                // Returning here keeps the activity open on the login layout so the user can
                // retry.
                return;
            }
            // Both branches end with one saveLogin for response.type; an existing entry is deleted
            // first so that the new serial replaces it.
            if (!LoginDao.getInstance(LoginView.activity).hasLogin(response.type)) {
                LoginDao.getInstance(LoginView.activity).saveLogin(response.type, response.serial);
            } else {
                LoginDao.getInstance(LoginView.activity).deleteLogin(response.type);
                LoginDao.getInstance(LoginView.activity).saveLogin(response.type, response.serial);
            }
            // The static session state is set before the listeners below are called, and
            // GiftInfoFetchTask reads YTAppService.userInfo, so this block must run first.
            YTAppService.userInfo = this.host.loginInfo;
            YTAppService.loggedIn = true;
            YTAppService.serverId = response.note;
            YTAppService.appId = response.message;
            YTAppService.showPushMessage = true;
            // response.type becomes the username and response.note serves as both serverId and
            // memkey; timestamp and extra become logintime and sign.
            logincallBack.logintime = response.timestamp;
            logincallBack.sign = response.extra;
            logincallBack.username = response.type;
            logincallBack.memkey = response.note;
            if (this.host.switchAccount) {
                LoginView.switchListener.switchSuccess(logincallBack);
            } else {
                LoginView.loginListener.loginSuccess(logincallBack);
            }
            Intent intent = new Intent(LoginView.activity, YTAppService.class);
            intent.putExtra("login_success", "login_success");
            LoginView.activity.startService(intent);
            new GiftInfoFetchTask(this).execute(new Void[0]);
            LoginView.activity.finish();
            LoginView.successListener.success();
        }
    }
}
