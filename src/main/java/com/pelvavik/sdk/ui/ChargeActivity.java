/*
 * Charge screen that takes the order from its starting intent, shows the first page with account
 * and amount, and builds the pay-way grid through PayWayView. It starts DiscountQueryTask behind a
 * loading dialog and registers a PayReceiver for plugin broadcasts, which onDestroy unregisters.
 * Pages are pushed on viewStack and shown one at a time. Payment goes to PtbActivity or
 * AlipayActivity through requestPay, to WxPayTask through startWxPay, or to AlipayH5Task; a
 * RESULT_OK from a started activity closes this screen.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavik.sdk.PayReceiver;
import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.OnPaymentListener;
import com.pelvavik.sdk.login.PaymentState;
import com.pelvavik.sdk.util.Constants;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.util.PayAppHelper;
import com.pelvavik.sdk.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 充值界面
 */
public class ChargeActivity extends Activity {
	/**
	 * Static so PtbPayTask can report results; it must be set before a platform-coin payment
	 * finishes, because that task calls it without a null check.
	 */
	public static OnPaymentListener paymentListener;

	double money;
	String roleId, roleName, serverId, serverName, productName, productDesc, extInfo;
	String orderId;
	List<String> menuItems = new ArrayList<String>();
	PopupWindow menuPopup;
	View.OnClickListener pageClickListener;
	PayWayView payWayView;
	long lastClickTime;
	/**
	 * When true, amounts come from the chosen PayChannel's amount instead of money.
	 */
	Boolean payChecked = false;
	Dialog progressDialog;
	Dialog installDialog;
	Handler handler = new Handler();
	PayReceiver payReceiver;
	/**
	 * Pages of the charge flow; the top one is always the current content view.
	 */
	final Stack<View> viewStack = new Stack<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		money = intent.getIntExtra("money", 0);
		roleId = intent.getStringExtra("roleid");
		roleName = intent.getStringExtra("rolename");
		serverId = intent.getStringExtra("serverid");
		productName = intent.getStringExtra("productname");
		productDesc = intent.getStringExtra("productdesc");
		extInfo = intent.getStringExtra("attach");
		// Cleared on every opening so a success flag from an earlier payment is not carried into
		// this one; PtbPayTask sets it on success.
		PaymentState.paySuccess = false;

		View view = getLayoutInflater().inflate(MResource.getIdByName(this, "layout", "mgsdk_sdk_charge_one"), null);
		// The first page becomes the stack's bottom, which isTop and popViewFromStack rely on.
		pushView2Stack(view);
		((TextView) findView("tv_username")).setText("充值账号：" + YTAppService.userInfo.username);
		((TextView) findView("tv_money")).setText("充值金额：" + money + "元");
		pageClickListener = new ChargeClickListener(this);
		for (String name : new String[] {"iv_close", "iv_ingame", "btn_goto_pay"}) {
			findView(name).setOnClickListener(pageClickListener);
		}
		payWayView = new PayWayView(this, (GridView) findView("gv_pay_sort"));
		// 查询各支付方式的折扣
		DialogUtil.showLoading(this, "正在努力的加载");
		new DiscountQueryTask(this).execute(new Void[0]);
		// 接收支付插件的微信支付结果
		payReceiver = new PayReceiver();
		payReceiver.setCallback(new PayCallbackHandler(this));
		// Registered here and unregistered in onDestroy, so the receiver lives for the life of the
		// activity.
		registerReceiver(payReceiver, new IntentFilter(Constants.BROADCAST_NAME));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}

	View findView(String name) {
		return findViewById(MResource.getIdByName(this, "id", name));
	}

	/**
	 * 平台币支付进入PtbActivity，否则进入AlipayActivity；支付结果返回后关闭充值界面
	 */
	static void requestPay(ChargeActivity activity, boolean ptb) {
		// Extras are copied from this screen's intent so the payment screen gets role, server and
		// product fields; money is then overwritten, e.g. with payChecked set and MGPTB.amount 9.5
		// the extra is 9.5, otherwise the original money.
		PayChannel channel = ptb ? PayChannel.MGPTB : PayChannel.ALIPAY;
		Intent intent = new Intent(activity, ptb ? PtbActivity.class : AlipayActivity.class);
		intent.putExtras(activity.getIntent());
		intent.putExtra("money", activity.payChecked ? channel.amount : activity.money);
		// Request code 0; onActivityResult closes this screen on RESULT_OK, which PtbPayTask sets
		// after both success and failure.
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	static void showMenu(ChargeActivity activity, View anchor) {
		View view = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_menu_list"), null);
		ListView list = (ListView) view.findViewById(MResource.getIdByName(activity, "id", "lv_menu"));
		list.setAdapter(new ChargeMenuAdapter(activity));
		list.setOnItemClickListener(new ChargeMenuItemListener(activity));
		// Width is a third of the screen width and height wraps the list; focusable true lets the
		// list take focus.
		activity.menuPopup = new PopupWindow(view, ScreenUtil.getScreenWidth(activity) / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		activity.menuPopup.showAsDropDown(anchor);
	}

	static void startWftAlipay(ChargeActivity activity, double amount) {
		new AlipayH5Task(activity, amount).execute(new Void[0]);
	}

	/**
	 * 微信支付：支付插件未安装或版本低于assets中的MogePay.apk时提示安装，否则下单后由插件支付
	 */
	void startWxPay(boolean swiftPay) {
		String apkPath = getFilesDir().getAbsolutePath() + "/MogePay.apk";
		// The copy comes before the install check because the check compares the installed plugin
		// against this file.
		PayAppHelper.copyPayApk(this, apkPath);
		if (PayAppHelper.isPayAppInstalled(this, PayAppHelper.payPackage, apkPath)) {
			progressDialog = DialogUtil.showProgress(this, true, "正在努力的加载...");
			// Amount follows the same rule as requestPay, using WXPAY's amount when payChecked;
			// the cancelable progress dialog is kept in a field.
			new WxPayTask(this, swiftPay, payChecked ? PayChannel.WXPAY.amount : money, roleId).execute(new Void[0]);
		} else {
			View view = getLayoutInflater().inflate(MResource.getIdByName(this, "layout", "mgsdk_sdk_install_tip"), null);
			view.findViewById(MResource.getIdByName(this, "id", "btn_install_installtip")).setOnClickListener(new ApkInstallClickListener(this, apkPath));
			view.findViewById(MResource.getIdByName(this, "id", "btn_cancle_installtip")).setOnClickListener(new CloseDialogListener(this));
			installDialog = new Dialog(this);
			installDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			installDialog.setContentView(view);
			installDialog.show();
		}
	}

	/**
	 * 充值界面是否为栈中唯一的界面
	 */
	boolean isTop() {
		// Also true for an empty stack.
		return viewStack.size() <= 1;
	}

	/**
	 * 返回上一个界面，栈空时关闭充值界面
	 */
	void popViewFromStack() {
		// Needs a non-empty stack, since Stack.pop throws EmptyStackException otherwise.
		viewStack.pop();
		// Popping the bottom page leaves the stack empty and ends the activity.
		if (viewStack.isEmpty()) {
			finish();
		} else {
			setContentView(viewStack.peek());
		}
	}

	public void pushView2Stack(View view) {
		// Pushing before setContentView keeps the stack top equal to the visible page.
		viewStack.push(view);
		setContentView(view);
	}
}
