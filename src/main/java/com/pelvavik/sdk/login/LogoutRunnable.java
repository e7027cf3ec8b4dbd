/*
 * Logs out, off the UI thread, an account whose login succeeded after the user had cancelled.
 */
package com.pelvavik.sdk.login;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;
import com.pelvavik.sdk.util.SdkLog;

class LogoutRunnable implements Runnable {
    final AccountLoginTask task;
    final ApiResponse result;

    LogoutRunnable(AccountLoginTask task, ApiResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // response.type carries the username the server logged in. It is copied into loginInfo
            // so that toLogoutJson names that account.
            this.task.host.loginInfo.username = this.result.type;
            YTAppService.userInfo = this.task.host.loginInfo;
            SdkApiClient.getInstance(LoginView.activity).requestLogout(this.task.host.loginInfo.toLogoutJson().toString());
            SdkLog.log("用户取消登录...");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
