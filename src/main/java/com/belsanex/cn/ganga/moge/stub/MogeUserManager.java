/*
 * Starts SDK login and logout and relays user events to the host's SFOnlineLoginListener. The
 * listener is held in a static field, so LoginListener, AccountSwitchListener and
 * UserLogoutListener reach it through getListener() without an instance. logout notifies it right
 * after asking the SDK to log out.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class MogeUserManager implements IUserManager,SFOnlineLoginListener{

	@Override
	public final void login(Activity activity, Object customParams) {
		boolean showQuickLogin = true;
		MogeActivityStub.sdkManager.login(activity, showQuickLogin, new LoginListener(activity));

	}

	@Override
	public final void logout(Activity activity, Object customParams) {
		// 切换/退出账户
		MogeActivityStub.sdkManager.logout();//退出账户
		onLogout("onLogout");
	}

	@Override
	public final void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		MogeUserManager.listener = listener;
	}

	
	private static SFOnlineLoginListener listener;

	@Override
	public final void onLogout(Object customParams) {
		if(listener!=null)
		{
			listener.onLogout(customParams);
		}

	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object customParams) {
		if(listener!=null)
		{
			listener.onLoginSuccess(user, customParams);
		}

	}

	@Override
	public final void onLoginFailed(String msg, Object customParams) {
		if(listener!=null)
		{
			listener.onLoginFailed(msg,customParams);
		}

	}
	
	/**
	 * Returns null until setUserListener has run; the listeners in this package invoke the result
	 * directly.
	 */
	public static SFOnlineLoginListener getListener()
	{
		return listener;
	}


}
