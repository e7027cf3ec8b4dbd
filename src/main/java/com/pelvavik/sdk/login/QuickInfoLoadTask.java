/*
 * Reads the most recently saved account in the background, then fills the username, password and
 * quick-login name on the UI thread. If the stored account lacks a username or password, only the
 * normal login layout is shown. With quickLoginMode on, the quick layout replaces the login
 * layout.
 */
package com.pelvavik.sdk.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.storage.login.LoginDao;
import com.pelvavik.sdk.util.SdkLog;

class QuickInfoLoadTask extends AsyncTask<Void, Void, LoginAccount> {
    final LoginView host;

    QuickInfoLoadTask(LoginView loginView) {
        host = loginView;
    }

    @Override
    protected LoginAccount doInBackground(Void... params) {
        return loadQuickInfo(params);
    }

    protected LoginAccount loadQuickInfo(Void... params) {
        LoginAccount account = null;
        try {
            // Any exception while reading leaves account null, which onPostExecute treats like
            // having no saved login.
            account = LoginDao.getInstance(LoginView.activity).getLastLogin();
        } catch (Exception e) {
            SdkLog.log("" + e.getMessage());
            e.printStackTrace();
        }
        return account;
    }

    @Override
    protected void onPostExecute(LoginAccount result) {
        showQuickInfo(result);
    }

    protected void showQuickInfo(LoginAccount result) {
        if (result == null || TextUtils.isEmpty(result.username) || TextUtils.isEmpty(result.password)) {
            SdkLog.log("showlogin()执行了吗");
            host.showLoginLayout();
        } else {
            SdkLog.log("showquick()执行了吗");
            // Preset credentials replace the stored ones only when a complete stored account
            // exists. With nothing stored, the empty-login branch runs even if PresetAccount is
            // enabled.
            if (PresetAccount.enabled) {
                host.userNameEdit.setText(PresetAccount.userName);
                host.passwordEdit.setText(PresetAccount.password);
                host.quickUserNameText.setText(PresetAccount.userName);
            } else {
                host.userNameEdit.setText(result.username);
                host.passwordEdit.setText(result.password);
                host.quickUserNameText.setText(result.username);
            }
            // quickLoginMode only chooses the layout; the fields are filled in both cases, so
            // switching from quick to normal login keeps the credentials.
            if (host.quickLoginMode) {
                host.hideLoginLayout();
                host.showQuickLayout();
            } else {
                host.showLoginLayout();
            }
        }
        super.onPostExecute(result);
    }
}
