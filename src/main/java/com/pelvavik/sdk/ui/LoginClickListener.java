/*
 * Click handler for the login screen that routes by view id, resolved through MResource, to push
 * or pop pages on the LoginActivity's view stack. The phone-register button opens a
 * PhoneRegisterPage, and so do the register link and back row. Both use the activity's shared
 * real-name, login and switch-account listeners and differ only in the final flag. The agreement
 * link opens the user agreement page, and the cut and back views pop the current page.
 */
package com.pelvavik.sdk.ui;

import android.view.View;

import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.login.PhoneRegisterPage;
import com.pelvavik.sdk.login.UserAgreementPage;

class LoginClickListener implements View.OnClickListener {
  final LoginActivity activity;

  public void onClick(View v) {
    if (v.getId() == MResource.getIdByName(this.activity, "id", "btn_phoneRegister")) {
      PhoneRegisterPage phonePage = new PhoneRegisterPage(this.activity, LoginActivity.realNameListener,LoginActivity.loginListener, LoginActivity.switchAccountListener,false);
      this.activity.pushView2Stack(phonePage.getContentView());
      // Each pushed page gets the activity's onclick listener, so clicks on the new page are
      // handled by that shared listener.
      phonePage.setOnClickListener(this.activity.onclick);
    } else if ((v.getId() == MResource.getIdByName(this.activity, "id", "tv_register"))
            || (v.getId() == MResource.getIdByName(this.activity, "id", "ll_register_back"))) {
      // Only the final true flag separates this page from the one opened by the phone-register
      // button.
      PhoneRegisterPage accountPage = new PhoneRegisterPage(this.activity, LoginActivity.realNameListener,LoginActivity.loginListener, LoginActivity.switchAccountListener,true);
      this.activity.pushView2Stack(accountPage.getContentView());
      accountPage.setOnClickListener(this.activity.onclick);
    } else if (v.getId() == MResource.getIdByName(this.activity, "id", "tv_cut")) {
      this.activity.popViewFromStack();
    } else if (v.getId() == MResource.getIdByName(this.activity, "id", "tv_user_aggrement")) {
      UserAgreementPage agreementPage = new UserAgreementPage(this.activity);
      this.activity.pushView2Stack(agreementPage.getContentView());
      agreementPage.setOnClickListener(this.activity.onclick);
    } else if (v.getId() == MResource.getIdByName(this.activity, "id", "tv_back")) {
      this.activity.popViewFromStack();
    }
  }

  LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }
}
