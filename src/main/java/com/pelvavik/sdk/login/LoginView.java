package com.pelvavik.sdk.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.sdk.RealNameListenerAdapter;
import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.domain.OnLoginListener;
import com.pelvavik.sdk.domain.SwitchAccountListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号登录页
 */
public class LoginView {
	public static Activity activity;
	public static OnLoginListener loginListener;
	public static SwitchAccountListener switchListener;
	public static RealNameListenerAdapter successListener;

	LoginAccount loginInfo;
	boolean switchAccount;
	boolean loginCancelled;
	boolean closeClicked;
	boolean backPressed;
	boolean quickLoginMode;
	EditText userNameEdit;
	EditText passwordEdit;
	TextView quickUserNameText;
	List accountList = new ArrayList();
	AccountListAdapter accountAdapter;

	String buildSwitchParams(LoginAccount account) {
		return account.toJson().toString();
	}

	void showLoginLayout() {
	}

	void hideLoginLayout() {
	}

	void showQuickLayout() {
	}
}
