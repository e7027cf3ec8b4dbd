/*
 * Shared string constants for the SDK: a broadcast action, intent-extra keys for the pay flow,
 * storage key names, and the server endpoint for each feature. Most endpoints sit under one API
 * host; the forum and game pages use other hosts in the same domain, and one query uses a host
 * outside it. Each field is a public static final String literal, so it is a compile-time constant
 * copied into every class that reads it. A caller compiled separately keeps the old value until it
 * is rebuilt.
 */
package com.pelvavik.sdk.util;

public class Constants
{
	public static final String BROADCAST_NAME = "moge.wx.BroadcastRecevier";
	/**
	 * Holds the same value as PayAppHelper.payPackage, but the two are separate fields, so editing
	 * one does not change the other.
	 */
	public static final String PAY_PACKAGENAME = "com.talrator.pay";
	/**
	 * Extra keys: money names the amount, while code and message name the result fields read back
	 * from a payment.
	 */
	public static final String KEY_INTENT_WXPAY_MONEY = "money";
	public static final String WXPAY_CODE_RESULT = "code";
	public static final String WXPAY_MESSAGE_RESULT = "message";

	/**
	 * These are key names, not stored values. Renaming one means anything saved under the old name
	 * is no longer found under the new one.
	 */
	public static final String CONFIG = "config";
	public static final String ISFIRST_INSTALL = "isfirst_install_config";
	public static final String ISQUICK_LOGIN = "isquick_login_config";

	public static final String LOGIN_USER_USERNAME = "login_user_username";

	public static final String LOGIN_USER_PWD = "login_user_pwd";

	/**
	 * Account endpoints for login, logout, account switching, registration, one-step registration
	 * and SMS verification codes all share the same API host.
	 */
	public static final String URL_USER_LOGIN = "https://sdkapi.gamesdk.example/login.php";

	public static final String URL_CHANGEL_VERSION = "https://sdkapi.gamesdk.example/queryChannelVersion.php";

	public static final String URL_SET_GAMEROLE_INFO = "https://sdkapi.gamesdk.example/roleinfo.php";

	public static final String URL_USER_LOGIN_OUT = "https://sdkapi.gamesdk.example/logout.php";

	public static final String URL_SWITCH_ACCOUNT_LOGIN = "https://sdkapi.gamesdk.example/switchlogin.php";

	public static final String URL_SWITCH_ACCOUNT_REGISTER = "https://sdkapi.gamesdk.example/switchregister.php";

	public static final String URL_USER_REGISTER = "https://sdkapi.gamesdk.example/registernew.php";

	public static final String URL_USER_ONKEY2REGISTER = "https://sdkapi.gamesdk.example/oneRegister.php";

	public static final String URL_USER_VERIFYCODE = "https://sdkapi.gamesdk.example/smsVerifyCode.php";

	public static final String URL_IS_GETGIFT = "https://sdkapi.gamesdk.example/queryGift.php";

	/**
	 * These two endpoints end in .html rather than .php, unlike the scripts around them.
	 */
	public static final String URL_USER_AGREMENT = "https://sdkapi.gamesdk.example/xieyi.html";

	public static final String URL_USER_EXPLAIN = "https://sdkapi.gamesdk.example/pay_des.html";

	public static final String URL_PUSH_CONTENT = "https://sdkapi.gamesdk.example/queryAd.php";

	/**
	 * Each payment endpoint is a separate script path on the API host, grouped by directory, so a
	 * change to one pay route leaves the others untouched.
	 */
	public static final String URL_USR_ECOPAY = "https://sdkapi.gamesdk.example/payeco/payeco.php";

	public static final String URL_USER_CHAGEWX = "https://sdkapi.gamesdk.example/wechat/wxpay.php";

	public static final String URL_USER_CHAGETTB = "https://sdkapi.gamesdk.example/ttbpay/ttbnew.php";

	public static final String URL_CHARGER_ZIFUBAO = "https://sdkapi.gamesdk.example/alipay/alipay.php";

	public static final String URL_CHARGER_ZIFUBAOWAP = "https://sdkapi.gamesdk.example/swiftpay/swiftpay.php";

	public static final String URL_CHARGER_CAIFUTONG = "https://sdkapi.gamesdk.example/tenpay/tenpay.php";

	public static final String URL_CHARGER_CAIFUTONGBACK = "";

	public static final String URL_CHARGER_WFT_PAYWAP = "https://sdkapi.gamesdk.example/swift/pay.php";

	public static final String URL_WXPAY_QUERY = "https://sdkapi.gamesdk.example/queryOrder.php";

	public static final String URL_NOTIFY_URL = "https://sdkapi.gamesdk.example/alipay/notify_url2.php";

	public static final String URL_SDK_NOTICE = "https://sdkapi.gamesdk.example/queryNotify.php";

	public static final String URL_PAY_NOTIFY = "https://sdkapi.gamesdk.example/payeco/Return_url.php";

	public static final String URL_USR_ONEKEYPAY = "https://sdkapi.gamesdk.example/ypay/yeepay.php";

	public static final String URL_USR_MOBILECARDPAY = "https://sdkapi.gamesdk.example/cypay/nobankcard/nobankcard.php";

	/**
	 * The float-window user, support and gift pages stay on the API host, while the forum entry
	 * after them points to a different host in the same domain.
	 */
	public static final String URL_Float_USER = "https://sdkapi.gamesdk.example/cysdkfloat/user.php";

	public static final String URL_Float_Kefu = "https://sdkapi.gamesdk.example/cysdkfloat/kefu.php";

	public static final String URL_Float_Gift = "https://sdkapi.gamesdk.example/cysdkfloat/giftList.php";

	public static final String URL_Float_BBS = "https://bbs.gamesdk.example/";

	public static final String URL_GET_CHARGERCHANNEL = "https://sdkapi.gamesdk.example/getPayWay.php";

	public static final String URL_Game_Pelvavik = "https://game.gamesdk.example/";

	public static final String URL_IMSI_USERINFO = "https://sdkapi.gamesdk.example/searchUserBuImeil.php";

	public static final String URL_ORDER_SEARCH = "https://sdkapi.gamesdk.example/payRecords_page.php";

	public static final String URL_GETSERVICE_TELANDQQ = "https://sdkapi.gamesdk.example/getKefu.php";

	public static final String URL_GAMEDTAIL_MSG = "https://sdkapi.gamesdk.example/getGameDetail.php";

	public static final String URL_GET_GAMEGIFT = "https://sdkapi.gamesdk.example/getGiftCode.php";

	public static final String URL_GAMEGIFT_ITEM = "https://sdkapi.gamesdk.example/getGiftList.php";

	public static final String URL_PA_CHAGEWX = "https://sdkapi.gamesdk.example/pinganpay/prepay.php";

	/**
	 * This is the only endpoint whose host lies outside the SDK's own domain, so changes to the
	 * main domain do not carry over to it.
	 */
	public static final String URL_PA_QUERY = "https://api.zhangguiyun.com/api/odata.html";

	public static final String URL_REAL_NAME = "https://sdkapi.gamesdk.example/updateUserIDAuth.php";

	public static final String URL_QUERY_PAY_TYPE = "https://sdkapi.gamesdk.example/gamepaytype.php";

	public static final String URL_QUERY_REAL_NAME_POP = "https://sdkapi.gamesdk.example/queryPopUp.php";

	public static final String URL_QUERY_PAY_DISCOUNT = "https://sdkapi.gamesdk.example/queryPayDiscountAmount.php";

	public static final String URL_STATE_ORDER_SERCH = "https://sdkapi.gamesdk.example/ypay/nobankcard/search_orderid.php";

	public static final String URL_USER_PAYTTB = "https://sdkapi.gamesdk.example/ttbpay/getTTB.php";
}
