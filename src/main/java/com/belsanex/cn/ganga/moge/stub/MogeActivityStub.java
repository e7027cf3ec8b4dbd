/*
 * Forwards host Activity lifecycle events to the SDK manager. onCreate obtains, initializes and
 * starts the manager and registers the logout and account-switch listeners; the later lifecycle
 * calls just forward to it. The application-level hooks and onActivityResult do nothing.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.app.Activity;
import android.content.Intent;

import com.talrator.sdk.MGSDKManager;
import com.belsanex.cn.ganga.base.IActivityStub;

public final class MogeActivityStub implements IActivityStub {
	/**
	 * MogeCharger, MogeExiter, MogeUserManager and RoleDataExtend call this field directly, so
	 * onCreate must run before any of them or they hit a null reference.
	 */
	public static MGSDKManager sdkManager;
	
	@Override
	public final void applicationInit(Activity activity) {
		
	}

	

	@Override
	public final void applicationDestroy(Activity activity) {
		
	}
	@Override
	public final void onCreate(Activity activity) {
		sdkManager = MGSDKManager.getInstance(activity);
		sdkManager.init(activity);//初始化SDK
		sdkManager.onCreate();
		// 退出登录回调监听
		sdkManager.setUserLogoutListener(new UserLogoutListener());

		// 切换账号回调监听
		sdkManager.setSwitchAccountListener(new AccountSwitchListener(activity));

	}

	@Override
	public final void onResume(Activity activity) {
		sdkManager.onResume();
		
	}

	@Override
	public final void onPause(Activity activity) {
		sdkManager.onPause();
		
	}

	@Override
	public final void onStop(Activity activity) {
		sdkManager.onStop();
		
	}

	@Override
	public final void onDestroy(Activity activity) {
		sdkManager.onDestroy();
		
	}

	@Override
	public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public final void onRestart(Activity activity) {
		sdkManager.onRestart();
		
	}

	@Override
	public final void onNewIntent(Intent newIntent) {
		sdkManager.onNewIntent(newIntent);
		
	}

}
