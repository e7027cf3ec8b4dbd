/*
 * Splash activity whose onFinish launches the game's main activity, taking the class name from a
 * string resource in this package.
 */
package com.belsanex.cn.ganga.helper;

import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.talrator.sdk.mg.MogeSplashActivity;
import com.belsanex.cn.ganga.moge.config.ConfigKeys;

/**
 * @see MogeSplashActivity
 */
public class SFOnlineLaunchActivity extends MogeSplashActivity {
	private final String TAG = "sfwarning";
	@Override
	public void onFinish() {
		startMainActivity();
		Log.e(TAG, "onFinish");
	}

	private void startMainActivity() {
		try {
			Resources resources=getResources();
			String mogeName = new String(ConfigKeys.mogeNameKey);
			// getIdentifier returns 0 for an unknown resource name, so getString then throws; that
			// and any other failure is printed and no activity is started.
			int keyId=resources.getIdentifier(mogeName, "string", getPackageName());
			String className=getString(keyId);

			Intent intent = new Intent();
			intent.setClassName(getPackageName(), className);
			startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
