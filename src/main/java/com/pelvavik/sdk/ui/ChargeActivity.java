package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.pelvavik.sdk.domain.OnPaymentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
public class ChargeActivity extends Activity {
	public static OnPaymentListener paymentListener;

	double money;
	String roleId, roleName, serverId, serverName, productName, productDesc, extInfo;
	String orderId;
	List<String> menuItems = new ArrayList<String>();
	PopupWindow menuPopup;
	View.OnClickListener pageClickListener;
	PayWayView payWayView;
	long lastClickTime;
	Boolean payChecked = false;
	Dialog progressDialog;
	Dialog installDialog;
	Handler handler = new Handler();

	static void showMenu(ChargeActivity activity, View anchor) {
	}

	static void requestPay(ChargeActivity activity, boolean ptb) {
	}

	static void startWftAlipay(ChargeActivity activity, double amount) {
	}

	void startWxPay(boolean swiftPay) {
	}

	boolean isTop() {
		return true;
	}

	void popViewFromStack() {
	}

	public void pushView2Stack(View view) {
	}
}
