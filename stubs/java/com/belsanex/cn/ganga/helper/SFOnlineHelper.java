/*
 * Stand-in for the channel aggregator's SFOnlineHelper (a sign-in and billing SDK that is not
 * served): it hands each call the game makes to the moge adapter, through its AdapterFactory.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.moge.stub.AdapterFactory;

public class SFOnlineHelper {
	private static final IAdapterFactory factory = new AdapterFactory();

	public static void onCreate(Activity activity) {
		factory.activityStub().onCreate(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		factory.userManager().setUserListener(activity, listener);
	}

	public static void login(Activity activity, String customParams) {
		factory.userManager().login(activity, customParams);
	}

	public static void logout(Activity activity, Object customParams) {
		factory.userManager().logout(activity, customParams);
	}

	/**
	 * callBackInfo and callBackUrl are dropped here and never reach the charger, whereas the
	 * aggregator's own helper carries them with the order so that the game server gets them back
	 * in its pay notice.
	 */
	public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		PayInfo info = new PayInfo();
		info.unitPrice = unitPrice;
		info.itemName = itemName;
		info.defaultCount = count;
		info.payCallback = listener;
		factory.charger().pay(activity, info);
	}

	public static void setData(Activity activity, String key, String value) {
		factory.extend().setData(activity, key, value);
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		factory.extend().setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void onDestroy(Activity activity) {
		factory.activityStub().onDestroy(activity);
	}

	public static void onPause(Activity activity) {
		factory.activityStub().onPause(activity);
	}

	public static void onRestart(Activity activity) {
		factory.activityStub().onRestart(activity);
	}

	public static void onResume(Activity activity) {
		factory.activityStub().onResume(activity);
	}

	public static void onStop(Activity activity) {
		factory.activityStub().onStop(activity);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		factory.exiter().exit(activity, listener);
	}
}
