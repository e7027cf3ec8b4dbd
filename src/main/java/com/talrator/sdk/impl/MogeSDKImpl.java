/*
 * Declares what a channel SDK must offer: init, login, logout, payment and exit. Each outcome
 * comes back through a listener from the listener package, not through a return value. There is
 * also a hook for each Activity lifecycle step, back presses, configuration changes, new intents
 * and activity results, which the host forwards. setUID and updateGameRoleData push the game's
 * user id and role details into the channel.
 */
package com.talrator.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.talrator.sdk.bean.RoleInfo;
import com.talrator.sdk.listener.OnExitListener;
import com.talrator.sdk.listener.OnLoginListener;
import com.talrator.sdk.listener.OnPaymentListener;
import com.talrator.sdk.listener.OnSwitchAccountListener;
import com.talrator.sdk.listener.OnUserLogoutListener;

/**
 * The channel SDK plug-in contract that MGSDKManager delegates to. Implementations are created by
 * class name, so each needs a public no-arg constructor.
 */
public interface MogeSDKImpl {
	void init(Context context);

	void login(Context context, boolean isShowQuickLogin, OnLoginListener listener);

	void logout();

	/**
	 * Every amount and id arrives as a String, so parsing and number format are left to each
	 * implementation.
	 */
	void pay(Context context, String roleid, String rolename, String rolelevel, String money, String serverid,
			String productName, String productDesc, String attach, OnPaymentListener listener);

	void setUserLogoutListener(OnUserLogoutListener listener);

	void onCreate();

	void onConfigurationChanged(Configuration newConfig);

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onPause();

	void onDestroy();

	void onStop();

	void onStart();

	void onResume();

	void onRestart();

	void onBackPressed();

	void exit(Context context, OnExitListener listener);

	void setSwitchAccountListener(OnSwitchAccountListener listener);

	void updateGameRoleData(Context context, RoleInfo roleInfo);

	void setUID(String uid);
}
