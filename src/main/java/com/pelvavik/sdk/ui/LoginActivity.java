/*
 * Hosts the login flow: static listeners set by callers are copied into LoginView's statics before
 * it is built, and its content view is the first page of a view stack. An existing login turns the
 * page into account switching and hides quick login. Back pops pages until one is left, then tells
 * LoginView and closes.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.sdk.LoginListenerAdapter;
import com.pelvavik.sdk.RealNameListenerAdapter;
import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.SwitchAccountListener;
import com.pelvavik.sdk.login.LoginView;

import java.util.Stack;

/**
 * 登录界面：帐号登录页，注册页与用户协议页依次压栈显示；已登录时为切换帐号
 */
public class LoginActivity extends Activity {
	public static LoginListenerAdapter loginListener;
	public static RealNameListenerAdapter realNameListener;
	public static SwitchAccountListener switchAccountListener;

	public View.OnClickListener onclick = new LoginClickListener(this);
	public LoginView loginView;
	private final Stack<View> viewStack = new Stack<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginView.activity = this;
		LoginView.loginListener = loginListener;
		LoginView.switchListener = switchAccountListener;
		LoginView.successListener = realNameListener;
		boolean switchAccount = YTAppService.loggedIn;
		// Quick login is offered only when nobody is logged in and the intent asks for it.
		loginView = new LoginView(this, !switchAccount && getIntent().getBooleanExtra("isShowQuikLogin", false), switchAccount);
		pushView2Stack(loginView.getContentView());
	}

	public void pushView2Stack(View view) {
		viewStack.push(view);
		setContentView(view);
	}

	public void popViewFromStack() {
		// The bottom page is never popped here, so the screen is never left without content.
		if (viewStack.size() > 1) {
			viewStack.pop();
			setContentView(viewStack.peek());
		}
	}

	@Override
	public void onBackPressed() {
		if (viewStack.size() > 1) {
			popViewFromStack();
			return;
		}
		// Runs before super.onBackPressed, which finishes the activity.
		loginView.onBackPressed();
		super.onBackPressed();
	}
}
