/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here). The lifecycle calls
 * only log; UnitySendMessage logs "object method arg" under the tag Unity, which is what the game
 * would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
		Log.d(TAG, "player created");
	}

	/**
	 * Only logs here; Unity calls the named method on the named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i(TAG, gameObject + " " + method + " " + arg);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "windowFocusChanged " + hasFocus);
	}

	public void quit() {
		Log.d(TAG, "quit");
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void start() {
		Log.d(TAG, "start");
	}

	public void stop() {
		Log.d(TAG, "stop");
	}

	public void lowMemory() {
		Log.d(TAG, "lowMemory");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.d(TAG, "configurationChanged " + newConfig.orientation);
	}

	public boolean injectEvent(InputEvent event) {
		Log.d(TAG, "injectEvent " + event);
		return true;
	}
}
