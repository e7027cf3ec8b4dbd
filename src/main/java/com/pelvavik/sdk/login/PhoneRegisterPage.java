/*
 * Registration page that serves two modes from one layout. Account registration hides the SMS code
 * row, and phone registration relabels the username field as a phone number. The send-code button
 * starts SmsCodeTask for the typed number. The other button builds a LoginAccount and stores it in
 * the activity's loginView.loginInfo. It then shows a loading dialog and starts RegisterTask on
 * that LoginView.
 */
package com.pelvavik.sdk.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelvavik.sdk.LoginListenerAdapter;
import com.pelvavik.sdk.RealNameListenerAdapter;
import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.domain.SwitchAccountListener;
import com.pelvavik.sdk.ui.LoginActivity;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.MResource;

/**
 * 注册页：帐号注册，或手机号加短信验证码注册；注册成功即登录
 */
public class PhoneRegisterPage implements View.OnClickListener {
	final LoginActivity activity;
	final boolean fromRegister;
	View contentView;
	private final EditText userNameEdit, codeEdit, passwordEdit;

	/**
	 * @param fromRegister true为帐号注册，false为手机注册
	 */
	public PhoneRegisterPage(LoginActivity activity, RealNameListenerAdapter realNameListener, LoginListenerAdapter loginListener, SwitchAccountListener switchListener, boolean fromRegister) {
		this.activity = activity;
		this.fromRegister = fromRegister;
		contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_register"), null);
		userNameEdit = (EditText) LoginView.find(contentView, "et_username");
		codeEdit = (EditText) LoginView.find(contentView, "et_code");
		passwordEdit = (EditText) LoginView.find(contentView, "et_pwd");
		// In account mode the code row is hidden, so codeEdit is never read.
		if (fromRegister) {
			LoginView.find(contentView, "ll_code_register").setVisibility(View.GONE);
		} else {
			userNameEdit.setHint("请输入手机号");
		}
		LoginView.find(contentView, "btn_sendcode_register").setOnClickListener(this);
		LoginView.find(contentView, "btn_game_in").setOnClickListener(this);
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		LoginView.find(contentView, "tv_cut").setOnClickListener(listener);
		LoginView.find(contentView, "tv_user_aggrement").setOnClickListener(listener);
	}

	/**
	 * Only btn_sendcode_register and btn_game_in use this listener, so the code after the first
	 * branch handles btn_game_in.
	 */
	@Override
	public void onClick(View v) {
		// Read before the branch because both paths need the trimmed value.
		String userName = userNameEdit.getText().toString().trim();
		if (v.getId() == MResource.getIdByName(activity, "id", "btn_sendcode_register")) {
			// The number is sent without a format check; SmsCodeTask shows the server's reply.
			new SmsCodeTask(activity, userName).execute();
			return;
		}
		LoginAccount account = new LoginAccount();
		account.username = userName;
		account.password = passwordEdit.getText().toString().trim();
		// userId mirrors the username, matching LoginView.login.
		account.userId = userName;
		// Only phone mode sets mobile and smsCode; in account mode they stay null, so toJson omits
		// "m" and "v".
		if (!fromRegister) {
			account.mobile = userName;
			account.smsCode = codeEdit.getText().toString().trim();
		}
		// Placed on the shared LoginView before RegisterTask is given that LoginView.
		activity.loginView.loginInfo = account;
		DialogUtil.showLoading(activity, "正在注册...");
		new RegisterTask(activity.loginView).execute();
	}
}
