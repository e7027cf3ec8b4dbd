package com.norteria.mscs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers: start the game activity as the launcher does, and let the main looper and the
 * SDK's background work run until something has happened.
 */
public final class Game {
	private Game() {
	}

	public static ActivityController<UnityPlayerActivity> launch() {
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting until " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
