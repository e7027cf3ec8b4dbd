/*
 * Robolectric tests of the SDK's login, registration, real-name, account-switch and refusal flows
 * as seen from the game, plus how LoginDao stores names. start() starts the SdkServer as proxy
 * with two accounts and launches the game without logging in. Each test drives the real screens
 * and reads results from Unity log lines, toasts, LoginDao, YTAppService and the server's records.
 * lastCallback takes the newest LoginCallBack line, so earlier logins in the same test don't
 * confuse it.
 */
package com.norteria.mscs;

import static com.norteria.mscs.Game.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.server.SdkServer;
import com.pelvavik.sdk.storage.login.LoginDao;
import com.pelvavik.sdk.ui.LoginActivity;

import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Login from the game's Login() through the SDK's screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private SdkServer server;
	private ActivityController<UnityPlayerActivity> game;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = SdkServer.start().useAsProxy();
		server.register("alice", "secret1");
		server.register("bob", "secret2");
		game = Game.launch();
	}

	@After
	public void stop() {
		game.pause().stop().destroy();
		server.stop();
	}

	/**
	 * reduce keeps the last match; get() throws NoSuchElementException if the game has not
	 * received a LoginCallBack yet.
	 */
	private static String lastCallback() {
		return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith("Start LoginCallBack "))
				.reduce((a, b) -> b).get().msg;
	}

	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	private static void type(LoginActivity screen, String id, String text) {
		((TextView) view(screen, id)).setText(text);
	}

	@Test
	public void accountLogin() {
		Game.login(game.get(), "alice", "secret1");
		// The callback begins with mscs, the game id 2001 and the username joined by "|"; the rest
		// is not checked.
		assertTrue(lastCallback(), lastCallback().startsWith("Start LoginCallBack mscs|2001|alice|"));
		assertTrue(LoginDao.getInstance(app).hasLogin("alice"));
		assertEquals("alice", YTAppService.userInfo.userId);
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		assertTrue("float icon shown", windows.getViews().stream().anyMatch(v -> child(v, "iv_float") != null));
		// Started services are drained until one carries login_success. If none does,
		// getNextStartedService returns null and the loop throws, failing the test.
		Intent service;
		do {
			service = shadowOf(game.get()).getNextStartedService();
		} while (!"login_success".equals(service.getStringExtra("login_success")));
	}

	private View child(View root, String id) {
		return root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
	}

	@Test
	public void quickLoginThenSavedAccounts() {
		Game.login(game.get(), "alice", "secret1");
		Game.login(game.get(), "bob", "secret2");
		// Relaunching shows that saved accounts survive; Game.launch clears LoginDao's singleton
		// so it binds to the new app.
		game.pause().stop().destroy();
		game = Game.launch();

		LoginActivity screen = Game.openLogin(game.get());
		// Quick login offers the most recent account, bob, and after two seconds of looper time
		// logs in with no input.
		assertTrue(view(screen, "ll_quick_login").isShown());
		assertEquals("bob", ((TextView) view(screen, "tv_quick_username")).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Game.waitUntil("quick login", screen::isFinishing);
		assertTrue(lastCallback().startsWith("Start LoginCallBack mscs|2001|bob|"));

		screen = Game.openLogin(game.get());
		view(screen, "iv_userselect").performClick();
		ListView list = (ListView) view(screen, "lv_pw");
		assertTrue(list.isShown());
		// Both saved accounts are listed newest first: row 0 is bob and row 1 is alice.
		assertEquals(2, list.getCount());
		View bobRow = list.getAdapter().getView(0, null, list);
		assertEquals("bob", ((TextView) child(bobRow, "tv_username")).getText().toString());
		// Choosing alice's row fills both fields with her saved name and password.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("alice", ((TextView) view(screen, "et_username")).getText().toString());
		assertEquals("secret1", ((TextView) view(screen, "et_pwd")).getText().toString());
		// Deleting bob's row removes him from the list and from LoginDao, and the field keeps
		// alice.
		child(bobRow, "ib_delete").performClick();
		assertEquals(1, list.getCount());
		assertFalse(LoginDao.getInstance(app).hasLogin("bob"));
		assertEquals("alice", ((TextView) view(screen, "et_username")).getText().toString());
	}

	@Test
	public void registerByPhoneAndByName() {
		LoginActivity screen = Game.openLogin(game.get());
		view(screen, "btn_phoneRegister").performClick();
		// The agreement page is opened and left through tv_back before the code form is used.
		view(screen, "tv_user_aggrement").performClick();
		assertTrue(view(screen, "tv_back").isShown());
		view(screen, "tv_back").performClick();
		assertTrue(view(screen, "ll_code_register").isShown());
		type(screen, "et_username", "13800138000");
		view(screen, "btn_sendcode_register").performClick();
		Game.waitUntil("the code is sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// The code typed is the one the server recorded for this number.
		type(screen, "et_code", server.smsCode("13800138000"));
		type(screen, "et_pwd", "pw13800");
		view(screen, "btn_game_in").performClick();
		Game.waitUntil("registered", screen::isFinishing);
		assertTrue(lastCallback().startsWith("Start LoginCallBack mscs|2001|13800138000|"));
		assertTrue(LoginDao.getInstance(app).hasLogin("13800138000"));

		// Registering a name that already exists is refused with a toast and leaves the screen
		// open; tv_cut then returns to the login form.
		LoginActivity again = Game.openLogin(game.get());
		view(again, "tv_register").performClick();
		assertFalse(view(again, "ll_code_register").isShown());
		type(again, "et_username", "alice");
		type(again, "et_pwd", "other");
		view(again, "btn_game_in").performClick();
		Game.waitUntil("refused", () -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		view(again, "tv_cut").performClick();
		assertTrue(view(again, "btn_login").isShown());
	}

	@Test
	public void realNameCheckAfterLogin() {
		// Setting status 3 for SDK_LOGIN_POPUP on the server makes the test expect a real-name
		// dialog after login, found by its btn_confirm view.
		server.setPopupStatus("SDK_LOGIN_POPUP", 3);
		int confirmId = app.getResources().getIdentifier("btn_confirm", "id", app.getPackageName());
		Game.login(game.get(), "alice", "secret1");
		Game.waitUntil("the real-name form", () -> ShadowDialog.getLatestDialog().findViewById(confirmId) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View form = dialog.getWindow().getDecorView();
		// The dialog can't be cancelled, and confirming with only a name is refused and leaves it
		// showing. Once the number is filled, confirming closes it and the server marks alice
		// verified.
		assertFalse(shadowOf(dialog).isCancelable());
		((TextView) child(form, "et_name")).setText("张三");
		View confirm = child(form, "btn_confirm");
		confirm.performClick();
		Game.waitUntil("refused", () -> "姓名或身份证号码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		((TextView) child(form, "et_number")).setText("11010519491231002X");
		confirm.performClick();
		Game.waitUntil("verified", () -> !dialog.isShowing());
		assertTrue(server.account("alice").verified);
	}

	@Test
	public void switchAccount() {
		Game.login(game.get(), "alice", "secret1");
		// Opening login while alice is signed in makes it a switch. The wrong password is refused
		// with a warning log and a toast. Both attempts go to switchlogin.php, hence the count of
		// 2.
		LoginActivity screen = Game.openLogin(game.get());
		type(screen, "et_username", "bob");
		type(screen, "et_pwd", "wrong");
		view(screen, "btn_login").performClick();
		Game.waitUntil("switch refused", () -> logged("sfwarning", "failed,ms= 密码错误"));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		Game.login(game.get(), "bob", "secret2");
		assertTrue(lastCallback().startsWith("Start LoginCallBack mscs|2001|bob|"));
		assertEquals(2, server.paths().stream().filter(p -> p.endsWith("/switchlogin.php")).count());
	}

	@Test
	public void wrongPasswordAndEmptyFieldFail() {
		LoginActivity screen = Game.openLogin(game.get());
		// Empty fields are refused at once with a toast and a MOGE_SDK log line. A wrong password
		// is refused only after the server answers. Neither finishes the screen or sets loggedIn.
		view(screen, "btn_login").performClick();
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("MOGE_SDK", "用户名或密码不能为空"));
		type(screen, "et_username", "alice");
		type(screen, "et_pwd", "wrong");
		view(screen, "btn_login").performClick();
		Game.waitUntil("refused", () -> logged("MOGE_SDK", "密码错误"));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing() || YTAppService.loggedIn);
	}

	@Test
	public void savedNamesKeepALeadingZero() {
		LoginDao dao = LoginDao.getInstance(app);
		// The raw column holds "|0123", so the leading zero survives, while getLastLogin, hasLogin
		// and deleteLogin all work with plain 0123.
		dao.saveLogin("0123", "p");
		// Mode 0 is MODE_PRIVATE; try-with-resources closes the cursor.
		try (Cursor row = app.openOrCreateDatabase("userlogin.db", 0, null).rawQuery("select username from userlogin", null)) {
			row.moveToFirst();
			assertEquals("|0123", row.getString(0));
		}
		assertEquals("0123", dao.getLastLogin().username);
		assertTrue(dao.hasLogin("0123"));
		dao.deleteLogin("0123");
		assertFalse(dao.hasLogin("0123"));
	}
}
