package com.talrator.sdk.mg;

import com.pelvavik.sdk.ui.SDKSplashActivity;

/**
 * The splash shown at launch. When it has run out, onFinish() is called; the subclass starts the
 * game from there.
 */
public abstract class MogeSplashActivity extends SDKSplashActivity {

	@Override
	protected void onSplashStop() {
		// onFinish is reached only through this override of SDKSplashActivity's onSplashStop.
		onFinish();
	}

	public abstract void onFinish();
}
