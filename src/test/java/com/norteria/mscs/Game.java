package com.norteria.mscs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.storage.login.LoginDao;
import com.pelvavik.sdk.ui.LoginActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helpers: start the game activity as the launcher does, and let the main looper and the
 * SDK's background work run until something has happened.
 */
public final class Game {
	private Game() {
	}

	public static ActivityController<UnityPlayerActivity> launch() {
		try {
			// LoginDao is a process-wide singleton: bind it to this test's app, not an earlier one's
			Field dao = LoginDao.class.getDeclaredField("instance");
			dao.setAccessible(true);
			dao.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		// A wall-clock deadline, because the SDK's background threads run in real time while the
		// looper is only idled.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idle first so callbacks posted by the background work run before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, so the loop ends here on timeout.
				fail("timed out waiting until " + what);
			}
			try {
				// A short real sleep gives the background threads time between checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The view of a screen by its resource name. */
	public static View view(Activity screen, String id) {
		return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
	}

	/** Opens the login screen through game.Login() and waits until it shows its form or quick login. */
	public static LoginActivity openLogin(UnityPlayerActivity game) {
		game.Login();
		// Login() only starts LoginActivity; build the screen from that intent so it runs.
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		// Either the form or quick login may come up, so wait for whichever shows.
		waitUntil("the login screen is up", () -> view(screen, "ll_login_frame").isShown() || view(screen, "ll_quick_login").isShown());
		return screen;
	}

	/** The LoginCallBack messages the game has received. */
	public static long loginCallbacks() {
		return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith("Start LoginCallBack ")).count();
	}

	/**
	 * Logs a registered account in through the real screens: game.Login(), type into the login
	 * form (leaving a quick login first), click its login button, wait until the game has heard.
	 */
	public static void login(UnityPlayerActivity game, String username, String password) {
		// Counting first keeps a callback from an earlier login from satisfying the wait.
		long before = loginCallbacks();
		LoginActivity screen = openLogin(game);
		if (view(screen, "ll_quick_login").isShown()) {
			// Leave quick login, which would otherwise sign the saved account in by itself after a
			// delay.
			view(screen, "tv_cut_login").performClick();
		}
		((TextView) view(screen, "et_username")).setText(username);
		((TextView) view(screen, "et_pwd")).setText(password);
		view(screen, "btn_login").performClick();
		// All three must hold: the game's callback, the SDK flag and the closed screen.
		waitUntil("the game has heard that " + username + " logged in",
				() -> loginCallbacks() > before && YTAppService.loggedIn && screen.isFinishing());
	}
}
