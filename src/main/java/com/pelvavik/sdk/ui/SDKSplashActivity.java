/*
 * Base splash screen: shows the landscape or portrait image for the current orientation and starts
 * SplashWaitThread, while onPause and onResume keep mPaused current; subclasses supply
 * onSplashStop.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelvavik.sdk.util.MResource;

/**
 * 闪屏：显示 mSplashTime 毫秒（暂停时不计时）后调用 onSplashStop()
 */
public abstract class SDKSplashActivity extends Activity {
	/**
	 * Wait length in milliseconds, 2000 by default.
	 */
	long mSplashTime = 2000L;
	boolean mPaused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "mgsdk_sdk_splash"));
		ImageView splash = (ImageView) findViewById(MResource.getIdByName(this, "id", "imv_splash"));
		// Orientation is read once at creation, so the image changes only when the activity is
		// recreated.
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		splash.setImageResource(MResource.getIdByName(this, "drawable",
				landscape ? "mgsdk_sdk_splash_landscape" : "mgsdk_sdk_splash_portrait"));
		new SplashWaitThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPaused = false;
	}

	protected abstract void onSplashStop();
}
