/*
 * Checks the calls the game's activity takes from and sends to Unity. These are role data reported
 * to the server and the charge intent it feeds, the exit dialog behind the back key, messages,
 * input and lifecycle passed to the Unity player, and local notifications scheduled in ticks. What
 * reaches Unity is read back from log entries under the tag Unity, in order, and what reaches the
 * server from SdkServer's records. The static user info is cleared after each test so a login
 * cannot carry over to the next.
 */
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
import android.view.View;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.server.SdkServer;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** UnityPlayerActivity's bridge: role reports, exit, Unity messages and input, local notifications. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
	private SdkServer server;
	private ActivityController<UnityPlayerActivity> game;
	private UnityPlayerActivity activity;

	@Before
	public void launch() throws Exception {
		server = SdkServer.start().useAsProxy();
		server.register("alice", "secret1");
		game = Game.launch();
		activity = game.get();
	}

	@After
	public void close() {
		// The lifecycle test destroys the activity itself, so it is destroyed here only when still
		// alive.
		if (!activity.isDestroyed()) {
			game.destroy();
		}
		server.stop();
		YTAppService.userInfo = null;
	}

	/**
	 * Joins fields a to k in key order, each followed by a bar; a missing key appears as null.
	 */
	private static String values(JSONObject report) {
		StringBuilder values = new StringBuilder();
		for (char key = 'a'; key <= 'k'; key++) {
			values.append(report.opt(String.valueOf(key))).append('|');
		}
		return values.toString();
	}

	@Test
	public void roleReportsReachTheServerOnceLoggedIn() throws Exception {
		// Before login no report is sent; the client only logs that a login is needed, so the
		// server later holds exactly three reports.
		activity.SetEnterData("r1", "剑客", "5", "z2", "二区");
		Game.waitUntil("the client asks for a login", () -> ShadowLog.getLogsForTag("ly_sdk").stream()
				.anyMatch(l -> l.msg.equals("请登录SDK后调用角色上传接口")));
		Game.login(activity, "alice", "secret1");
		activity.SetCreateData("r1", "剑客", "9", "z2", "二区", 1600000000);
		activity.SetLevelUpData("r1", "剑客", "6", "z2", "二区", 1600000100);
		activity.SetEnterData("r1", "剑客", "7", "z2", "二区");
		Game.waitUntil("three reports are kept", () -> server.roleReports().size() == 3);
		List<JSONObject> reports = server.roleReports();
		// The fields read zone id, zone name, role name and role id, then fixed values. g is the
		// level, 1 for the create report though 9 was passed, and i keeps the create time
		// 1600000000 in all three. Only the create report has j true, and k is the logged-in user.
		assertEquals("z2|二区|剑客|r1|0|1|1|无帮派|1600000000|true|alice|", values(reports.get(0)));
		assertEquals("z2|二区|剑客|r1|0|1|6|无帮派|1600000000|false|alice|", values(reports.get(1)));
		assertEquals("z2|二区|剑客|r1|0|1|7|无帮派|1600000000|false|alice|", values(reports.get(2)));

		server.setPayTypes(1, 1, 0, 0, 0);
		// The role set here, not the one reported above, fills the charge intent.
		activity.SetRoleData("r8", "刀客", "12", "z3", "三区");
		// Price 300 and count 2 give the int extra money 6, in the same units where 600 shows as
		// 6.0 on the charge screen; productdesc carries the count.
		activity.Pay("300", "元宝", 2, "刀客", "t1");
		Game.waitUntil("the charge screen opens", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent charge = shadowOf(activity).getNextStartedActivity();
		assertEquals("r8|刀客|12|z3|6|元宝|2", charge.getStringExtra("roleid") + "|" + charge.getStringExtra("rolename") + "|"
				+ charge.getStringExtra("rolelevel") + "|" + charge.getStringExtra("serverid") + "|" + charge.getIntExtra("money", 0)
				+ "|" + charge.getStringExtra("productname") + "|" + charge.getStringExtra("productdesc"));
	}

	private static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		// The Unity player's side is observed only through what it logs under this tag, in call
		// order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private void key(int action, int code) {
		activity.dispatchKeyEvent(new KeyEvent(action, code));
	}

	private Dialog back() {
		// Only the key-down is sent, and the exit dialog must already be showing after it.
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("the exit dialog shows", dialog.isShowing());
		return dialog;
	}

	private void click(Dialog dialog, String id) {
		dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
	}

	private int floatIcon() {
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		int icon = activity.getResources().getIdentifier("iv_float", "id", activity.getPackageName());
		// Finds, among the views added to the window manager, the one holding iv_float; get()
		// throws if the float icon was never added.
		return windows.getViews().stream().filter(v -> v.findViewById(icon) != null).findFirst().get().getVisibility();
	}

	private long sdkExits() {
		return unity().stream().filter("onSDKExit"::equals).count();
	}

	@Test
	public void backOpensTheExitDialogThatCancelsOrEndsTheGame() {
		Game.login(activity, "alice", "secret1");
		// Staying in the game closes the dialog and sends no exit to Unity.
		click(back(), "btn_game_in");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, floatIcon());
		assertEquals(0, sdkExits());
		Dialog dialog = back();
		assertEquals("the float icon hides behind the dialog", View.GONE, floatIcon());
		// Dismissing with back closes the dialog and shows the float icon again. It still sends
		// onSDKExit once, yet the activity keeps running.
		dialog.onBackPressed();
		// The dismissal's callbacks are posted, so the main looper is drained before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, floatIcon());
		assertEquals(1, sdkExits());
		assertFalse(activity.isFinishing());

		dialog = back();
		// The back key opens the dialog instead of being injected into Unity.
		assertFalse("back is not sent to Unity", unity().toString().contains("injectEvent"));
		// btn_exit ends the process with System.exit. A security manager that refuses exit turns
		// that into an exception so the test run survives, and checkPermission is emptied so every
		// other check passes.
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
			// Removed even when the click does not throw, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertFalse(dialog.isShowing());
		// Before exiting, the button has sent the second onSDKExit and finished the activity.
		assertEquals(2, sdkExits());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unityGetsItsMessageInputAndLifecycle() {
		activity.SendMessage("hello");
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		// A key event built from characters has the action ACTION_MULTIPLE.
		activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0));
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 5, 5, 0));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The landscape change reaches Unity as configurationChanged 2, the value of
		// ORIENTATION_LANDSCAPE.
		game.configurationChange(landscape);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		// UI_HIDDEN gives no lowMemory; RUNNING_CRITICAL and onLowMemory give one each in the log
		// checked below.
		assertFalse(unity().contains("lowMemory"));
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
		activity.onLowMemory();
		// Unity logs restart as start and destroy as quit.
		game.pause().stop().restart().resume().pause().stop().destroy();

		String log = String.join("\n", unity());
		// SendMessage("hello") is logged by Unity as this fixed line, without the message text.
		assertTrue(log, unity().contains("AudioPrefab(Clone) GotyeSendMessageBack true"));
		for (String event : new String[] {"KeyEvent { action=ACTION_DOWN,",
				"KeyEvent { action=ACTION_UP,", "KeyEvent { action=ACTION_MULTIPLE",
				"MotionEvent { action=ACTION_DOWN", "MotionEvent { action=ACTION_SCROLL"}) {
			assertTrue(log, log.contains("injectEvent " + event));
		}
		// The log must end with exactly this sequence, so any extra lifecycle call passed to Unity
		// breaks it.
		assertTrue(log, log.endsWith("configurationChanged 2\nlowMemory\nlowMemory\n"
				+ "pause\nstop\nstart\nresume\npause\nstop\nquit"));
		List<String> sdk = new ArrayList<String>();
		// Each SDK broadcast carries its text in an extra keyed by its own action; the last seven
		// follow the activity's lifecycle calls.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			sdk.add(intent.getStringExtra(intent.getAction()));
		}
		assertTrue(sdk.toString(), String.join(",", sdk).endsWith(
				"检测到 onPause,检测到 onStop,检测到 onRestart,检测到 onResume,检测到 onPause,检测到 onStop,检测到 onDestroy"));

		assertEquals("2020/06/15", UnityPlayerActivity.getFormatedDateTime("yyyy/MM/dd", 1592222400000L));
		try {
			// A pattern letter the formatter does not know, J here, is refused with
			// IllegalArgumentException rather than returned as text.
			UnityPlayerActivity.getFormatedDateTime("yyyy-MM-dd J", 0);
			fail("an invalid pattern throws");
		} catch (IllegalArgumentException expected) {
		}
	}

	/** .NET ticks of the epoch ms, as Unity sends them (Beijing time, 8 hours ahead). */
	private static long ticks(long ms) {
		// ms × 10000 turns milliseconds into 100 ns ticks, 621355968000000000 is the tick count at
		// the Unix epoch, and 8 × 36000000000 adds eight hours, so ticks(0) = 621356256000000000.
		return ms * 10000 + 621355968000000000L + 8 * 36000000000L;
	}

	@Test
	public void localNotificationsAppearAtTheirTimeAndCanBeCancelled() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		long now = System.currentTimeMillis();
		// 1004 is due at 30 s and 1003 at 60 s. After 50 s none is shown and after 61 s only 1003
		// is, so 1004 is never posted.
		activity.AddLocalNotification("攻城开始", "三号房间", 1003, ticks(now + 60000));
		activity.AddLocalNotification("不该出现", "四号房间", 1004, ticks(now + 30000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(1, shadowOf(manager).size());
		// The first argument becomes the notification text and the second its title.
		assertEquals("三号房间", shadowOf(manager).getNotification(1003).extras.getString("android.title"));
		assertEquals("攻城开始", shadowOf(manager).getNotification(1003).extras.getString("android.text"));

		activity.RemoveLocalNotification(1);
		assertEquals(0, shadowOf(manager).size());
		activity.AddLocalNotification("新的一天", "大厅", 7, ticks(System.currentTimeMillis() + 1000));
		// Clearing before the due time keeps notification 7 from being posted, which 5 seconds of
		// idling then checks.
		activity.ClearLocalNotifications();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(manager).getNotification(7));
	}
}
