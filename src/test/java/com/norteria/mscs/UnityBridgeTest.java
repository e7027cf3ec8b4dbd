package com.norteria.mscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** UnityPlayerActivity's bridge: role reports, exit, Unity messages and input, local notifications. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
	private ActivityController<UnityPlayerActivity> game;
	private UnityPlayerActivity activity;

	@Before
	public void launch() {
		game = Game.launch();
		activity = game.get();
	}

	@After
	public void close() {
		if (!activity.isDestroyed()) {
			game.destroy();
		}
	}

	private static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private void key(int action, int code) {
		activity.dispatchKeyEvent(new KeyEvent(action, code));
	}

	private Dialog back() {
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("the exit dialog shows", dialog.isShowing());
		return dialog;
	}

	private void click(Dialog dialog, String id) {
		dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
	}

	@Test
	public void backOpensTheExitDialogWhoseExitButtonFinishesTheGame() {
		click(back(), "btn_game_in");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		back().cancel();
		assertFalse(activity.isFinishing());
		assertFalse(unity().contains("onSDKExit"));

		Dialog dialog = back();
		assertFalse("back is not sent to Unity", unity().toString().contains("KEYCODE_BACK"));
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(dialog, "btn_exit");
			fail("ConfirmClickListener ends the process");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertFalse(dialog.isShowing());
		assertTrue(unity().contains("onSDKExit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unityGetsItsMessageInputAndLifecycle() {
		activity.SendMessage("hello");
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0));
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 5, 5, 0));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		game.configurationChange(landscape);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		assertFalse(unity().contains("lowMemory"));
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
		activity.onLowMemory();
		game.pause().stop().restart().resume().pause().stop().destroy();

		String log = String.join("\n", unity());
		assertTrue(log, unity().contains("AudioPrefab(Clone) GotyeSendMessageBack true"));
		for (String event : new String[] {"KeyEvent { action=ACTION_DOWN,",
				"KeyEvent { action=ACTION_UP,", "KeyEvent { action=ACTION_MULTIPLE",
				"MotionEvent { action=ACTION_DOWN", "MotionEvent { action=ACTION_SCROLL"}) {
			assertTrue(log, log.contains("injectEvent " + event));
		}
		assertTrue(log, log.endsWith("configurationChanged 2\nlowMemory\nlowMemory\n"
				+ "pause\nstop\nstart\nresume\npause\nstop\nquit"));
		List<String> sdk = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			sdk.add(intent.getStringExtra(intent.getAction()));
		}
		assertTrue(sdk.toString(), String.join(",", sdk).endsWith(
				"检测到 onPause,检测到 onStop,检测到 onRestart,检测到 onResume,检测到 onPause,检测到 onStop,检测到 onDestroy"));

		assertEquals("2020/06/15", UnityPlayerActivity.getFormatedDateTime("yyyy/MM/dd", 1592222400000L));
		try {
			UnityPlayerActivity.getFormatedDateTime("yyyy-MM-dd J", 0);
			fail("an invalid pattern throws");
		} catch (IllegalArgumentException expected) {
		}
	}

	/** .NET ticks of the epoch ms, as Unity sends them (Beijing time, 8 hours ahead). */
	private static long ticks(long ms) {
		return ms * 10000 + 621355968000000000L + 8 * 36000000000L;
	}

	@Test
	public void localNotificationsAppearAtTheirTimeAndCanBeCancelled() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		long now = System.currentTimeMillis();
		activity.AddLocalNotification("攻城开始", "三号房间", 1003, ticks(now + 60000));
		activity.AddLocalNotification("不该出现", "四号房间", 1004, ticks(now + 30000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(1, shadowOf(manager).size());
		assertEquals("三号房间", shadowOf(manager).getNotification(1003).extras.getString("android.title"));
		assertEquals("攻城开始", shadowOf(manager).getNotification(1003).extras.getString("android.text"));

		activity.RemoveLocalNotification(1);
		assertEquals(0, shadowOf(manager).size());
		activity.AddLocalNotification("新的一天", "大厅", 7, ticks(System.currentTimeMillis() + 1000));
		activity.ClearLocalNotifications();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(manager).getNotification(7));
	}
}
