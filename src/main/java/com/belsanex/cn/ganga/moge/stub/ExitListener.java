/*
 * Adapts the SDK exit callback to SFOnlineExitListener: onSuccess reports onSDKExit(true),
 * onFailure reports onSDKExit(false), each followed by a warning log.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.util.Log;

import com.talrator.sdk.listener.OnExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitListener implements OnExitListener{
	private final SFOnlineExitListener listener;

	ExitListener(SFOnlineExitListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess() {
		listener.onSDKExit(true);
		Log.w("sfwarning", "onSDKExit");
	}

	@Override
	public final void onFailure() {
		listener.onSDKExit(false);
		Log.w("sfwarning", "onFailure");
	}

	
}
