/*
 * Drives the game activity's Pay() end to end under Robolectric: each test launches the game, logs
 * in against SdkServer, calls Pay() and then builds the activities the game starts from their
 * intents by hand, since Robolectric records started activities without running them. Helpers find
 * views by resource name and wait on asynchronous server answers with Game.waitUntil. They also
 * read the game's SDK callbacks back from the log tag sfwarning. The server is started before the
 * game, so the requests made at launch and login reach it, and both are torn down after each test.
 */
package com.norteria.mscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.sdk.server.SdkServer;
import com.pelvavik.sdk.ui.ChargeActivity;
import com.pelvavik.sdk.ui.PtbActivity;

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
 * The game's Pay() through the charge screen, coin pay, cancel and the charge menu, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private SdkServer server;
	private ActivityController<UnityPlayerActivity> game;

	@Before
	public void start() throws Exception {
		server = SdkServer.start().useAsProxy();
		server.register("payer", "secret1");
		// Two ways are switched on, and the grid shows them as two rows: coin pay at position 0
		// and the other way at position 1.
		server.setPayTypes(1, 1, 0, 0, 0);
		game = Game.launch();
		Game.login(game.get(), "payer", "secret1");
	}

	@After
	public void stop() {
		game.destroy();
		server.stop();
	}

	private static View view(Activity activity, String id) {
		return Game.view(activity, id);
	}

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	private static View view(View parent, String id) {
		// Looks the id up by name in the view's own package at run time, so grid rows, dialogs and
		// popup content can be searched as well as activities.
		return parent.findViewById(parent.getResources().getIdentifier(id, "id", parent.getContext().getPackageName()));
	}

	private static String text(View parent, String id) {
		return ((TextView) view(parent, id)).getText().toString();
	}

	private static Intent started(Activity activity) {
		// Pay() and the pay buttons start their screens only after a server answer, so this waits
		// for the intent. getNextStartedActivity then consumes it, so a later call waits for a new
		// one.
		Game.waitUntil("an activity is started", () -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private ChargeActivity charge(String fen) {
		game.get().Pay(fen, "元宝", 1, "nick", "1");
		return Robolectric.buildActivity(ChargeActivity.class, started(game.get())).setup().get();
	}

	private static View way(ChargeActivity charge, int position) {
		GridView ways = (GridView) view(charge, "gv_pay_sort");
		// Builds a fresh row from the adapter instead of reading the grid's children, so the
		// labels, icon and checked mark come from the adapter's current data even if the grid has
		// not laid out.
		return ways.getAdapter().getView(position, null, ways);
	}

	/** Picks coin pay on the charge screen and opens the coin screen with the balance shown. */
	private static PtbActivity coins(ChargeActivity charge) {
		((GridView) view(charge, "gv_pay_sort")).performItemClick(null, 0, 0);
		view(charge, "btn_goto_pay").performClick();
		PtbActivity ptb = Robolectric.buildActivity(PtbActivity.class, started(charge)).setup().get();
		// The balance is filled in by a server answer after the screen opens, so an empty text
		// means it has not come yet.
		Game.waitUntil("the balance is shown", () -> !text(ptb, "tv_balance").isEmpty());
		return ptb;
	}

	private static PtbActivity payWithCoins(ChargeActivity charge) {
		PtbActivity ptb = coins(charge);
		view(ptb, "tv_pay").performClick();
		// The coin screen finishes once the server has answered, whether the pay went through or
		// not, so finishing marks the answer.
		Game.waitUntil("the coin pay is answered", ptb::isFinishing);
		return ptb;
	}

	private static boolean gameHeard(String message) {
		// Messages must match exactly, including the double spaces inside failure texts.
		return ShadowLog.getLogsForTag("sfwarning").stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void chargeScreenShowsTheOpenPayWaysWithDiscountsAndKeepsItsClickRules() {
		// With 0.8 on coin pay, 600 (shown as 6.0) becomes 6.0 × 0.8 = 4.8 in the coin row, while
		// the other row keeps 6.0.
		server.setDiscount("ttb", 0.8);
		ChargeActivity charge = charge("600");
		assertEquals("充值金额：6.0元", text(charge, "tv_money"));
		// The discounts arrive after the screen opens, so the row label is polled rather than read
		// once.
		Game.waitUntil("the discounts are shown", () -> text(way(charge, 0), "tv_pay_type").equals("平台币支付（4.8元）"));
		assertEquals(2, ((GridView) view(charge, "gv_pay_sort")).getCount());
		assertEquals("支付宝（6.0元）", text(way(charge, 1), "tv_pay_type"));
		ImageView icon = (ImageView) view(way(charge, 0), "img_alipay");
		assertEquals(charge.getResources().getIdentifier("mgsdk_sdk_ptb", "drawable", charge.getPackageName()),
				shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Nothing is picked yet, so the click must only show a toast and start no screen.
		view(charge, "btn_goto_pay").performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(charge).getNextStartedActivity());
		PtbActivity ptb = coins(charge);
		assertEquals("支付金额：4.8元", text(ptb, "tv_ptb_money"));
		assertEquals(View.VISIBLE, view(way(charge, 0), "img_check_pay").getVisibility());
		// A second click within a second of the one in coins() is refused by the click guard. The
		// coin screen's intent was already consumed by coins(), so a null here means no second
		// start.
		view(charge, "btn_goto_pay").performClick();
		assertEquals("您点击频率太快，请休息1秒钟", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(charge).getNextStartedActivity());
	}

	@Test
	public void coinsPayWhenEnoughAndFailWithTheServersMessageWhenTooFew() {
		// 10 coins cover one pay of 6.0 (no discount in this test) and leave 4.0, which is then
		// too few for a second pay of 6.0.
		server.credit("payer", 10);
		ChargeActivity charge = charge("600");
		PtbActivity ptb = payWithCoins(charge);
		assertEquals(4.0, server.account("payer").coins, 0);
		assertTrue(gameHeard("pay ok."));
		// Hand-built activities do not pass results to each other, so the coin screen's result
		// code is fed to the charge screen, which closes on it.
		shadowOf(charge).receiveResult(ptb.getIntent(), shadowOf(ptb).getResultCode(), null);
		assertTrue("the charge screen closes after the pay", charge.isFinishing());

		ptb = coins(charge("600"));
		assertEquals("4.0", text(ptb, "tv_balance"));
		view(ptb, "tv_pay").performClick();
		Game.waitUntil("the coin pay is answered", ptb::isFinishing);
		assertEquals("平台币余额不足", ShadowToast.getTextOfLatestToast());
		// The failure reaches the game with code -1, the server's message and the asked amount in
		// yuan, and the balance is left at 4.0.
		assertTrue(gameHeard("充值失败：code:-1  msg:平台币余额不足  预充值的金额：6.0"));
		assertEquals(4.0, server.account("payer").coins, 0);
	}

	@Test
	public void closingTheChargeScreenCancels() {
		ChargeActivity charge = charge("600");
		// Closing the screen counts as a cancel and is reported to the game with the amount 6.0.
		view(charge, "iv_close").performClick();
		assertTrue(charge.isFinishing());
		assertTrue(gameHeard("充值失败：code:-1  msg:用户取消充值！  预充值的金额：6.0"));
	}

	private static void menu(ChargeActivity charge, int item) {
		// The menu opens as a popup window, which is outside the activity's views, so its list is
		// taken from the application's latest popup.
		view(charge, "iv_ingame").performClick();
		View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) view(list, "lv_menu")).performItemClick(null, item, item);
	}

	@Test
	public void menuPagesArePushedAndPoppedByTheirBackButtons() {
		// One paid coin order of 6.0 gives the record page exactly one row. The charge screen
		// below asks for 300, shown as 3.0.
		server.credit("payer", 6);
		payWithCoins(charge("600"));
		server.setServiceContacts("800123", "400-100-2000");
		ChargeActivity charge = charge("300");

		menu(charge, 0);
		ViewGroup records = (ViewGroup) view(charge, "ll_order_status");
		// Records come from the server after the page opens, so the row count is polled.
		Game.waitUntil("the records are shown", () -> records.getChildCount() == 1);
		View record = records.getChildAt(0);
		assertEquals("平台币支付 6.0元 充值成功", text(record, "tv_paytype") + " " + text(record, "tv_order") + " " + text(record, "tv_detail"));
		view(charge, "tv_back").performClick();
		assertTrue(view(charge, "gv_pay_sort").isShown());

		menu(charge, 1);
		Game.waitUntil("the contacts are shown", () -> text(charge, "tv_service_qq").equals("客服QQ：800123"));
		assertEquals("客服电话：400-100-2000", text(charge, "tv_service_tel"));
		view(charge, "tv_back").performClick();

		// The third page replaces the pay grid, so the grid is gone from the view tree until back
		// restores it.
		menu(charge, 2);
		assertNull(view(charge, "gv_pay_sort"));
		view(charge, "tv_back").performClick();
		assertTrue(view(charge, "gv_pay_sort").isShown());
		// Back buttons inside the charge screen only pop its pages: the screen stays open and no
		// cancel for 3.0 reaches the game.
		assertFalse(charge.isFinishing());
		assertFalse(gameHeard("充值失败：code:-1  msg:用户取消充值！  预充值的金额：3.0"));
	}

	private long popupQueries() {
		// Counts requests to queryPopUp.php as the server records them, to tell whether Pay() went
		// on to the popup query.
		return server.paths().stream().filter(path -> path.endsWith("/queryPopUp.php")).count();
	}

	@Test
	public void payStopsOnSwitchedOffPayTypesAndOnAMoneyThatIsNoNumber() {
		// With the pay types off, Pay() shows the server's message as a toast and starts no charge
		// screen.
		server.setPayTypesOff("充值维护中");
		game.get().Pay("600", "元宝", 1, "nick", "1");
		Game.waitUntil("the server's message is shown", () -> "充值维护中".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		long asked = popupQueries();
		try {
			// A money that cannot be parsed throws NumberFormatException out of Pay() before any
			// popup query is sent, which the unchanged count shows.
			game.get().Pay("abc", "元宝", 1, "nick", "1");
			fail("a money that is no number is refused");
		} catch (NumberFormatException expected) {
			assertEquals(asked, popupQueries());
		}
	}

	@Test
	public void aPayPopupAsksForTheRealNameAndPaysOnceItIsVerified() {
		// Status 3 for the pay popup makes Pay() show a real-name form first; the charge screen
		// opens only after confirming it.
		server.setPopupStatus("SDK_PAY_POPUP", 3);
		game.get().Pay("600", "元宝", 1, "nick", "1");
		// The form is a dialog, so its views are searched in the dialog window's decor view.
		Game.waitUntil("the real-name form", () -> view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_confirm") != null);
		View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		((TextView) view(form, "et_name")).setText("张三");
		((TextView) view(form, "et_number")).setText("11010519491231002X");
		view(form, "btn_confirm").performClick();
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, started(game.get())).setup().get();
		// Confirming marks the account verified on the server, and only then is the charge screen
		// started.
		assertTrue(server.account("payer").verified);
		assertEquals("充值金额：6.0元", text(charge, "tv_money"));
	}
}
