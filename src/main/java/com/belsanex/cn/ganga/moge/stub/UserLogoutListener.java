/*
 * Handles the SDK logout callbacks: success forwards onLogout to the host listener from
 * MogeUserManager.getListener(), which must be set by then, and failure only logs.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.util.Log;

import com.talrator.sdk.listener.OnUserLogoutListener;
import com.belsanex.cn.ganga.moge.config.ConfigData;

final class UserLogoutListener implements OnUserLogoutListener {

	@Override
	public final void onLogoutSuccess(int code, String msg) {
		ConfigData.getInstance();
		Log.e("sfwarning", "用户退出登录成功"); // 返回退出登录状态成功
		Log.e("sfwarning", "setUserLogoutListener onLogout");
		MogeUserManager.getListener().onLogout("onLogout");
	}

	@Override
	public final void onLogoutFailure(int code, String msg) {
		Log.e("sfwarning", "setUserLogoutListener onLogoutFailure");
		ConfigData.getInstance();
		// 返回退出登录状态失败
		Log.e("sfwarning", "用户退出登录失败");
	}

}
