package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.view.View;

import com.pelvavik.sdk.LoginListenerAdapter;
import com.pelvavik.sdk.RealNameListenerAdapter;
import com.pelvavik.sdk.domain.SwitchAccountListener;

/**
 * 登录界面
 */
public class LoginActivity extends Activity {
	public static LoginListenerAdapter loginlistener;
	public static RealNameListenerAdapter realNameListener;
	public static SwitchAccountListener switchAccountListener;

	public View.OnClickListener onclick = new LoginClickListener(this);

	public void pushView2Stack(View view) {
	}

	public void popViewFromStack() {
	}
}
