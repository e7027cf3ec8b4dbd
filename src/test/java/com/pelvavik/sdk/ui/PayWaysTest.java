/*
 * Drives the game's Pay() through the non-coin pay ways and the card order screen under
 * Robolectric. Each test opens the charge screen from the intent the game starts, picks a grid
 * position, and presses pay once the click guard has passed. The screens that follow are built by
 * hand from their intents. Results are checked in the orders SdkServer records, the toasts shown
 * and the callbacks the game logs under sfwarning. The pay app's answers are simulated by sending
 * its broadcast, and its installed state is faked in the package manager.
 */
package com.pelvavik.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.norteria.mscs.Game;
import com.norteria.mscs.UnityPlayerActivity;
import com.pelvavik.sdk.server.SdkServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Alipay, Alipay H5, WeChat pay through the pay app, and the mobile card order screen, from the
 * game's Pay() against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWaysTest {
	/**
	 * Grid positions of the four ways switched on by setPayTypes(1, 0, 1, 1, 1) in start().
	 */
	static final int WXPAY = 0, ALIPAY = 1, WFT_WXPAY = 2, WFT_ALIPAY = 3;
	private SdkServer server;
	private ActivityController<UnityPlayerActivity> game;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = SdkServer.start().useAsProxy();
		server.register("payer", "secret1");
		server.setPayTypes(1, 0, 1, 1, 1);
		game = Game.launch();
		Game.login(game.get(), "payer", "secret1");
	}

	@After
	public void stop() {
		game.destroy();
		server.stop();
	}

	private static Intent started(Activity activity) {
		Game.waitUntil("an activity is started", () -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the charge screen for the game's Pay() and picks a pay way; pay() clicks its pay button. */
	private ActivityController<ChargeActivity> charge(String fen, int way) {
		game.get().Pay(fen, "元宝", 1, "nick", "1");
		// The controller is returned rather than the activity, so a test can destroy the screen
		// when done with it.
		ActivityController<ChargeActivity> charge = Robolectric.buildActivity(ChargeActivity.class, started(game.get())).setup();
		((GridView) Game.view(charge.get(), "gv_pay_sort")).performItemClick(null, way, way);
		return charge;
	}

	/** Waits past the charge screen's one-second click guard and clicks its pay button. */
	private static void pay(ChargeActivity charge) throws InterruptedException {
		// Slept in real time, 100 ms beyond the one-second guard, so the click is not refused as
		// too quick.
		Thread.sleep(1100);
		Game.view(charge, "btn_goto_pay").performClick();
	}

	private static boolean gameHeard(String message) {
		return ShadowLog.getLogsForTag("sfwarning").stream().anyMatch(item -> item.msg.equals(message));
	}

	private SdkServer.Order lastOrder() {
		// The newest order the server has made; throws if there is none.
		return server.orders().get(server.orders().size() - 1);
	}

	private static void waitForToast(String text) {
		Game.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void alipayOpensTheServersPayPageAndARefusedOrderShowsTheMessageAndCloses() throws Exception {
		ChargeActivity charge = charge("600", ALIPAY).get();
		pay(charge);
		AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, started(charge)).setup().get();
		ViewGroup content = alipay.findViewById(android.R.id.content);
		Game.waitUntil("the pay page is opened", () -> content.getChildAt(0) instanceof WebView);
		SdkServer.Order order = lastOrder();
		// An unpaid order of 6.0 with type zfb is made before the page loads, and the page URL
		// carries its id.
		assertEquals("zfb 6.0 false", order.type + " " + order.amount + " " + order.paid);
		assertEquals("http://sdkapi.game.example/alipay/pay.html?orderid=" + order.id,
				shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());

		// An amount of 0 is refused by the server, whose message is shown before the pay page
		// closes.
		charge = charge("0", ALIPAY).get();
		pay(charge);
		AlipayActivity refused = Robolectric.buildActivity(AlipayActivity.class, started(charge)).setup().get();
		Game.waitUntil("the refused order closes the page", refused::isFinishing);
		assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayH5HandsTheTokenToSwiftPassWhichLeavesTheKeptOrderUnpaid() throws Exception {
		ChargeActivity charge = charge("600", WFT_ALIPAY).get();
		pay(charge);
		Game.waitUntil("SwiftPass is called", () -> !ShadowLog.getLogsForTag("SwiftPass").isEmpty());
		// The token handed over is 32 lowercase hex characters, and the order it belongs to stays
		// unpaid.
		assertTrue(ShadowLog.getLogsForTag("SwiftPass").get(0).msg.matches("unpaid pay\\.alipay\\.wap [0-9a-f]{32}"));
		SdkServer.Order order = lastOrder();
		assertEquals(order.id, charge.orderId);
		assertEquals("alipay 6.0 false", order.type + " " + order.amount + " " + order.paid);
		assertFalse(charge.isFinishing());
	}

	/** Installs the pay app as copied from the assets, its version code lowered by the given amount. */
	private void installPayApp(ChargeActivity charge, int older) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.talrator.pay";
		// The version code is read from the package copied into the files directory. Lowering it
		// by 1 makes the installed app older than that copy, and the test expects the install tip
		// again.
		info.versionCode = app.getPackageManager().getPackageArchiveInfo(charge.getFilesDir() + "/MogePay.apk", 0).versionCode - older;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Installs the pay app and pays with WeChat through it: the intent that opens it. */
	private Intent wxPay(ChargeActivity charge) throws InterruptedException {
		installPayApp(charge, 0);
		pay(charge);
		Game.waitUntil("the pay app is opened", () -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	private static String mode(Path file) {
		try {
			// Permissions as rwx text, for example rw-r--r--.
			return PosixFilePermissions.toString(Files.getPosixFilePermissions(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private View in(Dialog dialog, String id) {
		return dialog.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
	}

	private void payAppAnswers(int code) {
		// Sends the answer the pay app would send; idling delivers it on the main looper. Codes 0,
		// -1 and -2 lead to the paid check, a failure and a cancel in the tests below.
		app.sendBroadcast(new Intent("moge.wx.BroadcastRecevier").putExtra("code", code).putExtra("message", "x"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void weChatPayOffersTheInstallUntilThePayAppIsThereThenPaysThroughIt() throws Exception {
		ChargeActivity charge = charge("600", WXPAY).get();
		// Without the pay app installed, paying shows an install tip, and cancelling closes it.
		pay(charge);
		Dialog tip = ShadowDialog.getLatestDialog();
		in(tip, "btn_cancle_installtip").performClick();
		assertFalse(tip.isShowing());
		installPayApp(charge, 1);
		pay(charge);
		tip = ShadowDialog.getLatestDialog();
		Path apk = Paths.get(charge.getFilesDir() + "/MogePay.apk");
		// The package is made private first, so the wait below shows that installing opens it to
		// rw-r--r-- before the installer intent is sent.
		Files.setPosixFilePermissions(apk, PosixFilePermissions.fromString("rw-------"));
		in(tip, "btn_install_installtip").performClick();
		assertFalse(tip.isShowing());
		Game.waitUntil("the package is opened to the installer", () -> !mode(apk).equals("rw-------"));
		assertEquals("rw-r--r--", mode(apk));
		Intent install = started(charge);
		assertEquals("file://" + charge.getFilesDir() + "/MogePay.apk application/vnd.android.package-archive",
				install.getData() + " " + install.getType());
		// The package handed to the installer is the pay app itself.
		assertEquals("com.talrator.pay", app.getPackageManager().getPackageArchiveInfo(install.getData().getPath(), 0).packageName);

		Intent payApp = wxPay(charge);
		assertEquals("com.talrator.pay/.PayActivity", payApp.getComponent().flattenToShortString());
		assertEquals("Sign=WXPay", payApp.getStringExtra("packageView"));
		assertTrue(payApp.getStringExtra("prepayId").startsWith("wx"));
		SdkServer.Order order = lastOrder();
		assertEquals("wechat 6.0 " + order.id, order.type + " " + order.amount + " " + charge.orderId);
		// The order is marked paid on the server before the app answers 0, so the charge screen
		// finds it paid, shows the success toast and closes.
		server.pay(order.id);
		payAppAnswers(0);
		Game.waitUntil("the paid order is reported", charge::isFinishing);
		assertEquals("微信充值成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(gameHeard("pay ok."));
	}

	@Test
	public void payAppAnswersWithoutOrderCancelFailureAndUnpaidOrder() throws Exception {
		ActivityController<ChargeActivity> charge = charge("600", WXPAY);
		// No pay was pressed yet, so there is no order: answer 0 only brings a toast and the
		// screen stays open.
		payAppAnswers(0);
		waitForToast("订单号不存在！");
		assertFalse(charge.get().isFinishing());
		// -2 is a cancel, reported with code -1 and the amount 6.0, and the screen closes.
		payAppAnswers(-2);
		assertTrue(gameHeard("充值失败：code:-1  msg:用户取消充值！  预充值的金额：6.0"));
		assertTrue(charge.get().isFinishing());
		charge.destroy();

		charge = charge("700", WXPAY);
		// -1 is a failure, reported with the amount 7.0 from 700.
		payAppAnswers(-1);
		assertTrue(gameHeard("充值失败：code:-1  msg:用户充值失败！  预充值的金额：7.0"));
		charge.destroy();

		charge = charge("800", WFT_WXPAY);
		pay(charge.get());
		wxPay(charge.get());
		// This way makes an order of type wxpay that stays unpaid, so answer 0 ends in the unpaid
		// toast and a failure with 8.0.
		assertEquals("wxpay", lastOrder().type);
		payAppAnswers(0);
		waitForToast("订单未支付");
		assertTrue(gameHeard("充值失败：code:-1  msg:微信充值异常！  预充值的金额：8.0"));
		assertTrue(charge.get().isFinishing());
	}

	private MoblieCardNextDealActivity card(String orderId) {
		Intent intent = new Intent(app, MoblieCardNextDealActivity.class).putExtra("orderid", orderId).putExtra("money", 6.0);
		return Robolectric.buildActivity(MoblieCardNextDealActivity.class, intent).setup().get();
	}

	private long polls() {
		// Counts the card screen's order queries as the server records them.
		return server.paths().stream().filter(path -> path.endsWith("/search_orderid.php")).count();
	}

	@Test
	public void mobileCardPollsItsOrderUntilPaid() throws Exception {
		// A WFT_ALIPAY pay is made only to get a real order id to poll.
		pay(charge("600", WFT_ALIPAY).get());
		Game.waitUntil("an order is made", () -> !server.orders().isEmpty());
		MoblieCardNextDealActivity card = card(lastOrder().id);
		// One query for an unpaid order does not close the screen; it keeps asking until the order
		// is paid.
		Game.waitUntil("the order is asked for", () -> polls() == 1);
		assertFalse(card.isFinishing());
		server.pay(lastOrder().id);
		Game.waitUntil("the paid order closes the screen", card::isFinishing);
		assertTrue(gameHeard("pay ok."));
	}

	@Test
	public void mobileCardStopsOnARefusedOrderAndAfterEmptyAnswers() throws Exception {
		charge("600", WFT_ALIPAY); // the game's Pay() sets the listener that the card screen reports to
		MoblieCardNextDealActivity card = card("none");
		Game.waitUntil("the refused order closes the screen", card::isFinishing);
		assertEquals("订单处理失败！", ((TextView) Game.view(card, "tv_msg")).getText().toString());
		// An unknown id is refused: the screen shows the failure text and closes, and the game
		// hears code -2 with the server's message.
		assertTrue(gameHeard("充值失败：code:-2  msg:订单不存在  预充值的金额：6.0"));

		// After stop, the SDK's queries get empty answers, as the waits below name them.
		server.stop();
		server.useAsProxy();
		MoblieCardNextDealActivity empty = card("none");
		// Each empty answer raises retryCount by one and the screen stays open through three; the
		// fourth closes it with a toast.
		for (int i = 1; i <= 3; i++) {
			int answers = i;
			Game.waitUntil(i + " empty answers", () -> empty.retryCount == answers);
			assertFalse(empty.isFinishing());
		}
		Game.waitUntil("a fourth empty answer closes the screen", empty::isFinishing);
		assertEquals("服务端异常！请联系客服", ShadowToast.getTextOfLatestToast());
	}
}
