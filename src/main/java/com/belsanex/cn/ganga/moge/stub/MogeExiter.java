/*
 * Runs the SDK exit flow and reports its result through an ExitListener wrapper; with a null
 * listener it returns without calling the SDK.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class MogeExiter implements IExiter {

	@Override
	public final void exit(Activity activity, SFOnlineExitListener listener) {
		if (listener == null)
			return;

		// 游戏退出
		MogeActivityStub.sdkManager.exit(activity, new ExitListener(listener));
	}

}
