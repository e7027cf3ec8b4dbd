/*
 * Handles the SDK's account-switch callbacks for the Activity given at construction: a successful
 * switch becomes a new SFOnlineUser reported to the host login listener, while failure and
 * cancellation are only logged.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.app.Activity;
import android.util.Log;

import com.talrator.sdk.listener.LoginResult;
import com.talrator.sdk.listener.OnSwitchAccountListener;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class AccountSwitchListener implements OnSwitchAccountListener {

	private final Activity activity;

	AccountSwitchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(LoginResult loginResult) {
		Log.e("sfwarning", "setSwitchAccountListener onSuccess");
		String sign = loginResult.sign;
		String userName = loginResult.username;

		// The username is used as returned, with no Base64 step, for both of the first two string
		// arguments; getListener() must already be set or the next call throws
		// NullPointerException.
		SFOnlineUser suser = ISFOnlineUserHoloder.createUser(activity, userName, userName, sign);
		MogeUserManager.getListener().onLoginSuccess(suser, "登录成功");
	}

	@Override
	public final void onFailure(int code, String msg) {
		Log.e("sfwarning", "setSwitchAccountListener failed,ms= " + msg);
	}

	@Override
	public final void onCancel() {
		Log.e("sfwarning", "setSwitchAccountListener canceled");
	}

}
