/*
 * Sends host.loginInfo as JSON to the register endpoint and treats code 1 as a completed login. On
 * success it stores the serial, sets the YTAppService session state, calls
 * loginListener.loginSuccess and closes the activity. Unlike AccountLoginTask, it has no cancel
 * check, switch listener, service start or gift fetch, and a failure only shows a toast.
 */
package com.pelvavik.sdk.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.domain.LogincallBack;
import com.pelvavik.sdk.storage.login.LoginDao;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

class RegisterTask extends AsyncTask<Void, Void, ApiResponse> {
    final LoginView host;

    RegisterTask(LoginView loginView) {
        host = loginView;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return requestRegister(params);
    }

    protected ApiResponse requestRegister(Void... params) {
        return SdkApiClient.getInstance(LoginView.activity).requestRegister(host.loginInfo.toJson().toString());
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        handleRegisterResult(response);
    }

    protected void handleRegisterResult(ApiResponse response) {
        super.onPostExecute(response);
        try {
            DialogUtil.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the activity is already finishing, the response is dropped entirely, including a
        // success. Then no credentials are saved and no listener is called.
        if (!LoginView.activity.isFinishing()) {
            // A null response shows the fixed server-error text. A non-1 code shows the server's
            // own message.
            if (response == null) {
                Toast.makeText(LoginView.activity, "服务器内部错误，请您联系客服", Toast.LENGTH_SHORT).show();
            } else if (response.code == 1) {
                // An existing entry for the same username is deleted first so that the saved
                // serial is the new one.
                if (LoginDao.getInstance(LoginView.activity).hasLogin(response.type)) {
                    LoginDao.getInstance(LoginView.activity).deleteLogin(response.type);
                    LoginDao.getInstance(LoginView.activity).saveLogin(response.type, response.serial);
                } else {
                    LoginDao.getInstance(LoginView.activity).saveLogin(response.type, response.serial);
                }
                // The callback fields are filled from the response in the same way as in
                // AccountLoginTask, with note used as both serverId and memkey.
                LogincallBack logincallBack = new LogincallBack();
                YTAppService.loggedIn = true;
                YTAppService.serverId = response.note;
                YTAppService.userInfo = host.loginInfo;
                YTAppService.appId = response.message;
                YTAppService.showPushMessage = true;
                logincallBack.logintime = response.timestamp;
                logincallBack.sign = response.extra;
                logincallBack.username = response.type;
                logincallBack.memkey = response.note;
                LoginView.loginListener.loginSuccess(logincallBack);
                // The listener is notified before finish, so it runs while the activity is still
                // current.
                LoginView.activity.finish();
            } else {
                Toast.makeText(LoginView.activity, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
