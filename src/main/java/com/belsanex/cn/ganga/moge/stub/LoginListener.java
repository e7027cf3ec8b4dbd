/*
 * Turns the SDK login callback into host notifications: a successful login becomes an SFOnlineUser
 * passed to MogeUserManager's static listener, and a failure calls onLoginFailed with fixed
 * strings, dropping the SDK code and message.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.app.Activity;

import com.talrator.sdk.listener.LoginResult;
import com.talrator.sdk.listener.OnLoginListener;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base.IUtils;
import org.apache.commons.codec.binary.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginListener implements OnLoginListener{
	private final Activity activity;

	LoginListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginSuccess(LoginResult loginResult) {
		// 1.返回参数 登录成功
		String sign = loginResult.sign;

		// 指定应用的 username 需要使用 URL 安全的 Base64 编码
		String userName = loginResult.username;
		// Only when the app id equals this literal, ignoring case, is the username replaced by the
		// URL-safe Base64 form of its default-charset bytes; otherwise it is used as returned.
		if (IUtils.getAppId(activity).equalsIgnoreCase("{YOUR-APP-ID}")) {
			userName = Base64.encodeBase64URLSafeString(userName.getBytes());
		}

		SFOnlineUser suser = ISFOnlineUserHoloder.createUser(activity, userName, userName, sign);
		MogeUserManager.getListener().onLoginSuccess(suser, "登录成功");
	}

	@Override
	public final void onLoginFailure(int code, String msg) {
		// 2.登录失败
		MogeUserManager.getListener().onLoginFailed("fail", "登录失败");
	}

}
