package com.pelvavik.sdk.util;

public class Constants
{
	public static final String BROADCAST_NAME = "moge.wx.BroadcastRecevier";
	public static final String PAY_PACKAGENAME = "com.talrator.pay";
	public static final String KEY_INTENT_WXPAY_MONEY = "money";
	public static final String WXPAY_CODE_RESULT = "code";
	public static final String WXPAY_MESSAGE_RESULT = "message";

	public static final String CONFIG = "config";
	public static final String ISFIRST_INSTALL = "isfirst_install_config";
	public static final String ISQUICK_LOGIN = "isquick_login_config";

	public static final String LOGIN_USER_USERNAME = "login_user_username";

	public static final String LOGIN_USER_PWD = "login_user_pwd";

	public static final String URL_USER_LOGIN = "http://sdkapi.gamesdk.example/login.php";

	public static final String URL_CHANGEL_VERSION = "http://sdkapi.gamesdk.example/queryChannelVersion.php";

	public static final String URL_SET_GAMEROLE_INFO = "http://sdkapi.gamesdk.example/roleinfo.php";

	public static final String URL_USER_LOGIN_OUT = "http://sdkapi.gamesdk.example/logout.php";

	public static final String URL_SWITCH_ACCOUNT_LOGIN = "http://sdkapi.gamesdk.example/switchlogin.php";

	public static final String URL_SWITCH_ACCOUNT_REGISTER = "http://sdkapi.gamesdk.example/switchregister.php";

	public static final String URL_USER_REGISTER = "http://sdkapi.gamesdk.example/registernew.php";

	public static final String URL_USER_ONKEY2REGISTER = "http://sdkapi.gamesdk.example/oneRegister.php";

	public static final String URL_USER_VERIFYCODE = "http://sdkapi.gamesdk.example/smsVerifyCode.php";

	public static final String URL_IS_GETGIFT = "http://sdkapi.gamesdk.example/queryGift.php";

	public static final String URL_USER_AGREMENT = "http://sdkapi.gamesdk.example/xieyi.html";

	public static final String URL_USER_EXPLAIN = "http://sdkapi.gamesdk.example/pay_des.html";

	public static final String URL_PUSH_CONTENT = "http://sdkapi.gamesdk.example/queryAd.php";

	public static final String URL_USR_ECOPAY = "http://sdkapi.gamesdk.example/payeco/payeco.php";

	public static final String URL_USER_CHAGEWX = "http://sdkapi.gamesdk.example/wechat/wxpay.php";

	public static final String URL_USER_CHAGETTB = "http://sdkapi.gamesdk.example/ttbpay/ttbnew.php";

	public static final String URL_CHARGER_ZIFUBAO = "http://sdkapi.gamesdk.example/alipay/alipay.php";

	public static final String URL_CHARGER_ZIFUBAOWAP = "http://sdkapi.gamesdk.example/swiftpay/swiftpay.php";

	public static final String URL_CHARGER_CAIFUTONG = "http://sdkapi.gamesdk.example/tenpay/tenpay.php";

	public static final String URL_CHARGER_CAIFUTONGBACK = "";

	public static final String URL_CHARGER_WFT_PAYWAP = "http://sdkapi.gamesdk.example/swift/pay.php";

	public static final String URL_WXPAY_QUERY = "http://sdkapi.gamesdk.example/queryOrder.php";

	public static final String URL_NOTIFY_URL = "http://sdkapi.gamesdk.example/alipay/notify_url2.php";

	public static final String URL_SDK_NOTICE = "http://sdkapi.gamesdk.example/queryNotify.php";

	public static final String URL_PAY_NOTIFY = "http://sdkapi.gamesdk.example/payeco/Return_url.php";

	public static final String URL_USR_ONEKEYPAY = "http://sdkapi.gamesdk.example/ypay/yeepay.php";

	public static final String URL_USR_MOBILECARDPAY = "http://sdkapi.gamesdk.example/cypay/nobankcard/nobankcard.php";

	public static final String URL_Float_USER = "http://sdkapi.gamesdk.example/cysdkfloat/user.php";

	public static final String URL_Float_Kefu = "http://sdkapi.gamesdk.example/cysdkfloat/kefu.php";

	public static final String URL_Float_Gift = "http://sdkapi.gamesdk.example/cysdkfloat/giftList.php";

	public static final String URL_Float_BBS = "http://bbs.gamesdk.example/";

	public static final String URL_GET_CHARGERCHANNEL = "http://sdkapi.gamesdk.example/getPayWay.php";

	public static final String URL_Game_Pelvavik = "http://game.gamesdk.example/";

	public static final String URL_IMSI_USERINFO = "http://sdkapi.gamesdk.example/searchUserBuImeil.php";

	public static final String URL_ORDER_SEARCH = "http://sdkapi.gamesdk.example/payRecords_page.php";

	public static final String URL_GETSERVICE_TELANDQQ = "http://sdkapi.gamesdk.example/getKefu.php";

	public static final String URL_GAMEDTAIL_MSG = "http://sdkapi.gamesdk.example/getGameDetail.php";

	public static final String URL_GET_GAMEGIFT = "http://sdkapi.gamesdk.example/getGiftCode.php";

	public static final String URL_GAMEGIFT_ITEM = "http://sdkapi.gamesdk.example/getGiftList.php";

	public static final String URL_PA_CHAGEWX = "http://sdkapi.gamesdk.example/pinganpay/prepay.php";

	public static final String URL_PA_QUERY = "http://api.zhangguiyun.com/api/odata.html";

	public static final String URL_REAL_NAME = "http://sdkapi.gamesdk.example/updateUserIDAuth.php";

	public static final String URL_QUERY_PAY_TYPE = "http://sdkapi.gamesdk.example/gamepaytype.php";

	public static final String URL_QUERY_REAL_NAME_POP = "http://sdkapi.gamesdk.example/queryPopUp.php";

	public static final String URL_QUERY_PAY_DISCOUNT = "http://sdkapi.gamesdk.example/queryPayDiscountAmount.php";

	public static final String URL_STATE_ORDER_SERCH = "http://sdkapi.gamesdk.example/ypay/nobankcard/search_orderid.php";

	public static final String URL_USER_PAYTTB = "http://sdkapi.gamesdk.example/ttbpay/getTTB.php";
}
