/*
 * Robolectric tests of the float icon that the SDK adds to the window manager. start() starts the
 * SdkServer as proxy with one account, launches the game and logs in through the real screens, so
 * the float view already exists when each test body runs. stop() tears both down. The helpers find
 * the float view by scanning every view the shadow window manager holds for iv_float, then find
 * items inside it by resource name. touch() idles the main looper after each event so posted work
 * settles before the asserts.
 */
package com.norteria.mscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.floatwindow.FloatWebActivity;
import com.pelvavik.sdk.server.SdkServer;
import com.pelvavik.sdk.util.Md5Util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The SDK's float icon over the game after login: item bar, pages, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
	private SdkServer server;
	private ActivityController<UnityPlayerActivity> game;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		// These statics outlive a single test, so both are set before each one. The gift test
		// later waits for hasNewGift to turn true, which only shows something if it starts false.
		YTAppService.showPushMessage = true;
		YTAppService.hasNewGift = false;
		// The server is up before the game launches so that the login just below can reach it.
		server = SdkServer.start().useAsProxy();
		server.register("alice", "secret1");
		game = Game.launch();
		Game.login(game.get(), "alice", "secret1");
	}

	@After
	public void stop() {
		game.pause().stop().destroy();
		server.stop();
	}

	/**
	 * getIdentifier returns 0 when no resource of that type and name exists in the app package.
	 */
	private int res(String type, String name) {
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}

	private View floatView() {
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// Returns null when no window view contains iv_float; the tests use that to check that the
		// icon was removed.
		return windows.getViews().stream().filter(v -> v.findViewById(res("id", "iv_float")) != null).findFirst().orElse(null);
	}

	/**
	 * Throws NullPointerException once the float view is gone, so call it only while the icon is
	 * attached.
	 */
	private View item(String id) {
		return floatView().findViewById(res("id", id));
	}

	private String drawable(String id) {
		// The shadow records the resource id a drawable was created from. It is turned back into
		// an entry name so the asserts compare names such as mgsdk_fload rather than ids.
		int resId = shadowOf(((ImageView) item(id)).getDrawable()).getCreatedFromResId();
		return app.getResources().getResourceEntryName(resId);
	}

	private static void touch(View v, int action, float x, float y) {
		// The arguments are downTime, eventTime, action, x, y and metaState; both times are 0, and
		// x and y are relative to the view that receives the event.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(String id) {
		// DOWN then UP at the same point with no MOVE between, unlike the drag in
		// iconOpensFoldsAndMoves.
		touch(item(id), MotionEvent.ACTION_DOWN, 10, 10);
		touch(item(id), MotionEvent.ACTION_UP, 10, 10);
	}

	@Test
	public void iconOpensFoldsAndMoves() {
		tap("iv_float");
		assertTrue(item("item_lay").isShown());
		// Each row of the opened bar must be visible; the id serves as the assertion message, so a
		// failure names the row.
		for (String id : new String[] {"float_item_user_lay", "float_item_gift_lay", "float_item_server_lay", "float_item_bbs_lay", "float_item_user_out"}) {
			assertTrue(id, item(id).isShown());
		}
		assertEquals("mgsdk_float_gift_bg", drawable("iv_gift"));
		// Advancing the looper clock 8 seconds with no touch must hide the bar and switch the icon
		// to mgsdk_fload_other.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(View.GONE, item("item_lay").getVisibility());
		assertEquals("mgsdk_fload_other", drawable("iv_float"));

		// Pressing the icon restores the mgsdk_fload image before any move happens.
		touch(item("iv_float"), MotionEvent.ACTION_DOWN, 300, 200);
		assertEquals("mgsdk_fload", drawable("iv_float"));
		touch(item("iv_float"), MotionEvent.ACTION_MOVE, 100, 400);
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) floatView().getLayoutParams();
		// While dragging, x must equal screen width minus touch x minus 24. For example, a
		// 480-pixel-wide screen and touch x 100 give 356. y only has to be positive.
		assertEquals(app.getResources().getDisplayMetrics().widthPixels - 100 - 24, at.x);
		int y = at.y;
		assertTrue(y > 0);
		// On release x goes to 0, while y keeps its dragged value.
		touch(item("iv_float"), MotionEvent.ACTION_UP, 100, 400);
		at = (WindowManager.LayoutParams) floatView().getLayoutParams();
		assertEquals(0, at.x);
		assertEquals(y, at.y);

		tap("iv_float");
		assertTrue(item("item_lay").isShown());
		// An ACTION_OUTSIDE event sent to the float view's root must close the open bar.
		touch(floatView(), MotionEvent.ACTION_OUTSIDE, 0, 0);
		assertEquals(View.GONE, item("item_lay").getVisibility());

		// Pause and stop each remove the whole float view, while resume and restart each bring it
		// back. The closing start().resume() leaves the activity resumed for stop()'s
		// pause().stop().destroy().
		game.pause();
		assertNull(floatView());
		game.resume();
		assertTrue(item("iv_float").isShown());
		game.pause().stop();
		assertNull(floatView());
		game.restart();
		assertTrue(item("iv_float").isShown());
		game.start().resume();
	}

	/**
	 * Robolectric records started activities without launching them, so the captured intent is
	 * built into a fresh FloatWebActivity here.
	 */
	private FloatWebActivity openPage(String item) {
		item(item).performClick();
		assertEquals(View.GONE, floatView().getVisibility());
		return Robolectric.buildActivity(FloatWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	/**
	 * The URL the page's WebView was last asked to load, as recorded by its shadow.
	 */
	private static String url(FloatWebActivity page) {
		return shadowOf((WebView) Game.view(page, "wv_content")).getLastLoadedUrl();
	}

	@Test
	public void pagesOpenSignedAndReturnToGame() throws Exception {
		// The ad image served is the icon drawable read from the source tree. The path is relative
		// to the directory the tests run in.
		server.setAd("http://ad.example/see.html", "http://ad.example/ad.png");
		server.serveFile("/ad.png", Files.readAllBytes(Paths.get("src/main/res/drawable/mgsdk_fload.png")));
		FloatWebActivity user = openPage("float_item_user_lay"), page = user;
		Uri url = Uri.parse(url(page));
		assertEquals("/float/user.php", url.getPath());
		assertEquals("alice", url.getQueryParameter("username"));
		assertEquals("2001", url.getQueryParameter("gameid"));
		// The sign is the MD5 of username, appkey and logintime joined in that order. The
		// logintime value is read back from the URL rather than predicted.
		assertEquals(Md5Util.md5("username=alice&appkey=YOUR_APP_KEY&logintime=" + url.getQueryParameter("logintime")),
				url.getQueryParameter("sign"));
		// The push panel shows up asynchronously, hence the wait; until btn_see is pressed the web
		// area stays hidden.
		Game.waitUntil("the push panel shows", () -> Game.view(user, "ll_push_content").isShown());
		assertFalse(Game.view(page, "rl_web").isShown());
		assertNotNull(((ImageView) Game.view(page, "iv_push_picture")).getDrawable());
		Game.view(page, "btn_see").performClick();
		// btn_see starts an activity for the ad's link and reveals rl_web.
		assertEquals("http://ad.example/see.html", shadowOf(page).getNextStartedActivity().getDataString());
		assertTrue(Game.view(page, "rl_web").isShown());
		// tv_back finishes the page, and the icon must come back.
		Game.view(page, "tv_back").performClick();
		assertTrue(page.isFinishing());
		assertTrue(item("iv_float").isShown());

		// With a gift reported by the server, closing the gift page must set hasNewGift within the
		// wait. After that, the reopened bar shows the red gift image.
		server.setGift(true);
		page = openPage("float_item_gift_lay");
		// Only the start of the URL is checked, since further parameters follow the username.
		assertTrue(url(page).startsWith("https://service.example/float/giftList.php?gameid=2001&username=alice&"));
		assertFalse(Game.view(page, "ll_push_content").isShown());
		Game.view(page, "iv_cancel").performClick();
		assertTrue(page.isFinishing());
		Game.waitUntil("the gift flag is refreshed", () -> YTAppService.hasNewGift);
		tap("iv_float");
		assertEquals("mgsdk_float_gift_bg_red", drawable("iv_gift"));

		page = openPage("float_item_server_lay");
		assertEquals("https://service.example/float/kefu.php", url(page));
		// A volume key-up must leave the page open, so the float view stays hidden.
		page.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals("a volume key leaves the page up", View.GONE, floatView().getVisibility());
		WebView web = (WebView) Game.view(page, "wv_content");
		// A tel: link is handed to another activity through the WebViewClient.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
		assertEquals("tel:4000000000", shadowOf(page).getNextStartedActivity().getDataString());
		// The page must register a JavaScript interface named mogeWb whose closeWindow finishes
		// the page; it is called by reflection, as the page's script would call it.
		Object js = shadowOf(web).getJavascriptInterface("mogeWb");
		js.getClass().getMethod("closeWindow").invoke(js);
		assertTrue(page.isFinishing());

		page = openPage("float_item_bbs_lay");
		assertTrue(url(page).startsWith("https://forum.example/?gameid=2001&username=alice&"));
	}

	/**
	 * The game hears of a logout as a Unity log line with exactly this text.
	 */
	private static boolean gameHeardLogout() {
		return ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.equals("AudioPrefab(Clone) LoginOut true"));
	}

	/**
	 * Opens the logout dialog from the bar, checks that the float view hides, and returns the
	 * latest dialog's root, found through its btn_exit view.
	 */
	private View logoutDialog() {
		item("float_item_user_out").performClick();
		assertEquals(View.GONE, floatView().getVisibility());
		return ShadowDialog.getLatestDialog().findViewById(res("id", "btn_exit")).getRootView();
	}

	@Test
	public void logOutFromTheFloatWindow() {
		// Confirming must tell the game, end the server session, remove the icon and clear
		// loggedIn.
		logoutDialog().findViewById(res("id", "btn_exit")).performClick();
		Game.waitUntil("the game hears the logout", FloatWindowTest::gameHeardLogout);
		assertNull(server.account("alice").session);
		assertNull(floatView());
		assertFalse(YTAppService.loggedIn);
	}

	@Test
	public void logoutDialogLinksAndRefusal() {
		// Each button needs a fresh dialog. Cancel brings the icon back, while gift and forum
		// start pages whose url extras begin like the bar's links.
		logoutDialog().findViewById(res("id", "iv_cancel")).performClick();
		assertTrue(item("iv_float").isShown());
		logoutDialog().findViewById(res("id", "ibtn_gift")).performClick();
		assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith("https://service.example/float/giftList.php?"));
		logoutDialog().findViewById(res("id", "ibtn_bbs")).performClick();
		assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith("https://forum.example/?gameid=2001&username=alice&"));

		// With the session already gone on the server, logout is refused. The failure is logged
		// under sfwarning, the game is not told, and loggedIn stays true.
		server.account("alice").session = null;
		logoutDialog().findViewById(res("id", "btn_exit")).performClick();
		Game.waitUntil("the logout is refused", () -> ShadowLog.getLogsForTag("sfwarning").stream().anyMatch(l -> l.msg.equals("用户退出登录失败")));
		assertFalse(gameHeardLogout());
		assertTrue(YTAppService.loggedIn);
	}

	@Test
	public void gameLogoutEndsTheSession() {
		// The game hears its own logout at once; the session end and icon removal finish later,
		// hence the wait.
		game.get().LoginOut();
		assertTrue(gameHeardLogout());
		Game.waitUntil("the session ends", () -> server.account("alice").session == null && floatView() == null);
		assertFalse(YTAppService.loggedIn);
	}
}
