package com.pelvavik.sdk.util;

import android.app.Activity;

import java.util.HashMap;

/**
 * Process-wide map from key to activity. Only getInstance is synchronized; the map itself is not.
 */
public class ActivityRegistry
{
	private static ActivityRegistry	instance		= null;
	private HashMap					activities	= null;

	private ActivityRegistry() {
		activities = new HashMap();
	}

	public static synchronized ActivityRegistry getInstance() {
		if (instance == null) {
			instance = new ActivityRegistry();
		}
		return instance;
	}

	private final void finishQuietly(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * @return the activity previously registered under this key, or null
	 */
	public Activity register(String key, Activity activity) {
		// Replacing an entry does not finish the earlier activity. It is handed back to the caller
		// instead.
		return (Activity) activities.put(key, activity);
	}

	/**
	 * Removes the activity registered under this key and finishes it.
	 */
	public void unregister(String key) {
		Activity activity = (Activity) activities.remove(key);
		// An unknown key gives null, which finishQuietly ignores.
		finishQuietly(activity);
	}
}
