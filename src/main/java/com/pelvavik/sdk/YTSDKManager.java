/*
 * Acts as the game-facing entry point, as a singleton created on first getInstance. Creating it
 * starts YTAppService and copies DesDeclaration's key material into YTAppService's static fields.
 * It then runs init, which records device info, loads metadata and starts the update check. Public
 * calls check login state and the network, then start background tasks or LoginActivity, passing
 * listeners through static fields on LoginActivity and FloatManager. recycle undoes the setup and
 * clears instance and acontext, so the next getInstance builds a new manager.
 */
package com.pelvavik.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.pelvavik.sdk.domain.DesDeclaration;
import com.pelvavik.sdk.domain.DeviceInfo;
import com.pelvavik.sdk.domain.OnLoginListener;
import com.pelvavik.sdk.domain.OnPaymentListener;
import com.pelvavik.sdk.domain.OnUserOutListener;
import com.pelvavik.sdk.domain.SwitchAccountListener;
import com.pelvavik.sdk.floatwindow.FloatManager;
import com.pelvavik.sdk.login.LoadingDialog;
import com.pelvavik.sdk.ui.LoginActivity;
import com.pelvavik.sdk.util.AppInfoUtils;
import com.pelvavik.sdk.util.AppInitializer;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.ExitListener;
import com.pelvavik.sdk.util.NetworkImpl;
import com.pelvavik.sdk.util.SdkLog;
import com.pelvavik.sdk.util.TaskDispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 *	主SDK管理器
 *
 */

public class YTSDKManager {
	/**
	 * Null until the first getInstance and again after recycle.
	 */
	private static YTSDKManager instance = null;
	/**
	 * Every later call uses this context for toasts, service start and stop, and the float window.
	 * It is set on creation and refilled only if recycle has cleared it.
	 */
	static Context acontext;
	/**
	 * 获取YTSDKManager实例化对象
	 * @param context
	 * @return YTSDKManager
	 */
	public static synchronized YTSDKManager getInstance(Context context) {
		SdkLog.log("实例化");
		// Only logs when called off the main thread; creation still goes ahead.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			SdkLog.log("实例化失败,未在主线程调用");
		}
		// The context passed on later calls is ignored while an instance and acontext exist.
		if (instance == null) {
			acontext=context;
			instance=new YTSDKManager(context);
		}
		if(acontext==null){
			acontext=context;
		}
		return instance;
	}
	
	
	/**
	 * recycle dismisses or cancels these static dialogs when they are non-null.
	 */
	static LoadingDialog mDialog;
	static AlertDialog mUpdateDialog;

	private YTSDKManager(Context context) {
		// 启动YTAppService
		YTAppService.start(context);
		// 初始化密钥
		SdkLog.log("inde===");
		// The key fields are filled before init runs, so the update callback and task submitted
		// there already see them.
		YTAppService.desDeclaration = new DesDeclaration();
		YTAppService.desKey = YTAppService.desDeclaration.getKeyValue();
		YTAppService.desIv = YTAppService.desDeclaration.getIv();
		YTAppService.desChars = YTAppService.desDeclaration.getK();
		init();
		SdkLog.log(String.valueOf(AppInfoUtils.isVisibleFlagPresent(context)));
	}

	 
	static {
		// Runs once when the class is first used, before any instance exists; if the native
		// library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary("lysdk");
	}
	
	/**
	 * 应用信息初始化，包括手机IMEI、手机号、系统版本、Ua，并检查更新
	 */
	private void init() {
		Intent ysSdkService = new Intent(acontext, YTAppService.class);
		// YTAppService.start ran just before in the constructor, so this sends one more start
		// command without the login extra; the service only moves to the foreground again.
		acontext.startService(ysSdkService);
		// 初始化sdk
		AppInitializer.getInstance().init(acontext, "");

		// 取imei号,手机号
		TelephonyManager mTelephonyMgr = (TelephonyManager) acontext
				.getSystemService(Context.TELEPHONY_SERVICE);
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.deviceId = mTelephonyMgr.getDeviceId();
		// A null device id is stored as "" so readers get a string. A null line number is still
		// concatenated as the text "null", giving for example "null||android9".
		if (deviceInfo.deviceId == null)
			deviceInfo.deviceId = "";
		deviceInfo.phoneInfo = mTelephonyMgr.getLine1Number() + "||android" + Build.VERSION.RELEASE;
		deviceInfo.userAgent = AppInfoUtils.getUserAgent(acontext);
		YTAppService.deviceInfo = deviceInfo;
		AppInfoUtils.loadMetaData(acontext);

		TaskDispatcher.getInstance().submit(new UpdateCallback(this));
		System.out.println("queryUpdateAndNotice");

		queryUpdateAndNotice(acontext);
	}
	/**
	 * 从服务器获取订单信息
	 * @param payResultCallback
	 * @param context
	 * @param subject
	 * @param content
	 * @param productName
	 * @param totalFee
	 * @param notifyUrl
	 * @param partnerId
	 * @param username
	 * @param userId
	 * @param productCode
	 */
	final void pay(Context context,String subject,String content,String productName,String totalFee,String notifyUrl,String partnerId,String username,String userId,String productCode,OnPaymentListener payResultCallback){
		// totalFee goes through Integer.parseInt, so a non-numeric or out-of-range string throws
		// NumberFormatException before the task starts.
		new ChargeTask(this, context,payResultCallback, subject, content, productName, Integer.parseInt(totalFee), notifyUrl, partnerId, username, productCode).execute(new Void[0]);
	}

	/**
	 * Builds a file name from the last "/name.apk" match plus the version. For example
	 * "/files/mygame.apk" with version 3 gives "mygame_3". A null or blank path gives "tmp_3", and
	 * a path with no match gives "tmp_3_3".
	 */
	final String getFileName(String path, int version) {
		String filename = "tmp_" + version;
		if (path != null && !path.trim().equals("")) {
			Matcher matcher = Pattern.compile("/([\\w-_\\.]+)\\.apk").matcher(
					path);
			while (matcher.find()) {
				filename = matcher.group(1);
				System.out.println(matcher.group(1));
			}
			filename = filename + "_" + version;
		}
		return filename;
	}

	/**
	 * 检查更新
	 * @param context
	 */
	private void queryUpdateAndNotice(Context context) {
		Log.d("notice", "queryUpdateAndNotice");

		UpdateTask task = new UpdateTask(this, context);
		task.execute();
	}
	/**
	 * @param activity 退出activity
	 * @param exitListener 退出监听，退出游戏需要调用YTSDKManager的Recycle()方法回收资源
	 */

	public void exit(Context activity, ExitListener exitListener) {
		// The float window is hidden only when a user is logged in; the exit dialog is shown
		// either way.
		if (YTAppService.loggedIn) {
			FloatManager.hideFloat();
		}
		DialogUtil.showExitDialog(activity, exitListener);

	}

	/**
	 * 注销用户
	 */
	public void logout() {
		// Does nothing when no account is stored.
		if (YTAppService.userInfo != null) {
			SdkLog.log("注销用户");
			LogoutTask task = new LogoutTask(this);
			task.execute();
		}
	}


	/**
	 *游戏退出前调用,进行资源回收<br> 如果调用该方法必须调用YtsdkManage的getInstance()方法
	 */
	public void recycle() {
		SdkLog.log("回收资源");
		// Clears the login flag first, so showFloatView and showPay treat the user as logged out
		// from here on.
		YTAppService.loggedIn=false;
		// 隐藏
		removeFloatView();
		// 关闭SDK的服务
		Intent ysSdkService = new Intent(acontext, YTAppService.class);
		acontext.stopService(ysSdkService);
		if(mDialog!=null){
			mDialog.dismiss();
		}
		if(mUpdateDialog!=null){
			mUpdateDialog.cancel();
		}
		removeFloatView();
		// With instance and acontext cleared, the next getInstance runs the full setup again:
		// service start, key loading, init and the update check.
		instance=null;
		acontext=null;

	}
	public void removeFloatView(){
		FloatManager.getInstance(acontext);
		FloatManager.destroy();
	}

	/**
	 * 上报游戏角色数据，如果login没传入数据，需要紧接着调用setGameRoleInfo
	 * @param activity 加载Acitivity
	 * @param roleId 游戏内角色id
	 * @param roleName 角色名字
	 * @param roleLevel 角色等级 ,必传
	 * @param zoneId 当前登录的游戏区服ID
	 * @param zoneName 当前登录的游戏区服名称,必传
	 * @param balance 用户游戏币余额,必传（若无此项可传“0”）
	 * @param gender 性别，如果有传入性别，将会记录到用户帐号 （若无此项可传“1”）
	 * @param roleCTime 默认为0，角色创建时间(用角色创建时间的时间戳方式)，不填默认为0
	 * @param isUploadCTime  角色创建时间是否随着这次上报更新，true为是，false为否，默认为false
	 */
	public void setGameRoleInfo(Context activity,String roleId, String roleName,String roleLevel, String zoneId,String zoneName,
			String balance, String vipLevel,String gender,String roleCTime,boolean isUploadCTime) {
		// Passes every argument through to GameRoleTask unchanged and runs it.
		GameRoleTask task=new GameRoleTask(this,activity,roleId,roleName,roleLevel,zoneId,zoneName,balance,vipLevel,gender,roleCTime,isUploadCTime);
		task.execute();

	}
	/**
	 * 调用该方法后，可以在游戏任意界面使用浮窗
	 */
	public void showFloatView() {
		// Does nothing until a login has set loggedIn.
		if (YTAppService.loggedIn) {
			SdkLog.log("浮点启动");
			FloatManager.getInstance(acontext);
		}

	}
	/**
	 *显示登录注册界面
	 * @param context 
	 * @param isShowQuikLogin 是否显示游客登录
	 * @param loginListener 监听
	 */
	public void showLogin(Context context,final boolean isShowQuikLogin,final OnLoginListener loginListener) {
		
		// The adapters are stored in LoginActivity's static fields before the activity starts, so
		// it can reach them once launched.
		LoginListenerAdapter loginAdapter=new LoginListenerAdapter(this, loginListener);
		RealNameListenerAdapter realNameListener=new RealNameListenerAdapter(this, context);
		LoginActivity.loginListener=loginAdapter;
		LoginActivity.realNameListener=realNameListener;


			//判断有无可用网络
		if(NetworkImpl.isNetworkConnected(context)){
			Intent intent=new Intent(context,LoginActivity.class);
			intent.putExtra("isShowQuikLogin",isShowQuikLogin);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent(context,LoginActivity.class);
			intent.putExtra("isShowQuikLogin",false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 入口函数，启动UI界面
	 * @param context 当前发起支付请求的Context（Activity）
	 * @param subject 支付产品的名称，简单描述,例如（60元宝）
	 * @param productName 支付产品的名称，例如（60元宝）
	 * @param discription  该产品的描述,必填
	 * @param totalFee  支付的人民币金额
	 * @param notifyUrl  支付结果回调URL（用来确认结果是否成功）
	 * @param partnerId  游戏ID
	 * @param zoneId 当前登录的游戏区服ID
	 * @param roleId 游戏内角色id
	 * @param roleName 游戏内角色name
	 * @param payResultCallback  客户端提示信息
	 */
	public void showPay(Context context,String subject,String
			productName,String discription,String totalFee,String notifyUrl,
						String partnerId,String zoneId,String roleId,String roleName,
							OnPaymentListener payResultCallback){
		// Checks are applied in order: network, login, network again, then an amount of digits
		// only. "60" passes, while "6.5", "-1" and "" each show the amount toast. Only a passing
		// amount shows the loading dialog and runs PaymentTask.
		if(NetworkImpl.isNetworkConnected(context)){
			if (YTAppService.loggedIn) {
				if(NetworkImpl.isNetworkConnected(context)){
					if (totalFee != null && !"".equals(totalFee)
							&& totalFee.matches("[0-9]+")) {
						DialogUtil.showLoading(context, "正在努力的加载");
						PaymentTask task=new PaymentTask(this,context,subject, productName, discription, totalFee, notifyUrl, partnerId,zoneId,roleId,roleName,
								payResultCallback);
						task.execute(new Void[0]);
					} else {
						Toast.makeText(acontext, "请输入金额,金额为数字", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
				}

			}else{
				Toast.makeText(acontext, "请先登录！", Toast.LENGTH_SHORT).show();
			}

		}else{
			Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 入口函数，启动UI界面
	 * @param activity 当前发起支付请求的Context（Activity）
	 * @param subject 支付产品的名称，简单描述,例如（60元宝）
	 * @param productName 支付产品的名称，例如（60元宝）
	 * @param discription  该产品的描述
	 * @param totalFee  支付的人民币金额
	 * @param notifyUrl  支付结果回调URL（用来确认结果是否成功）
	 * @param partnerId  游戏id
	 * @param zoneId 支付的服务器id
	 * @param roleId 支付的角色id
	 * @param payResultCallback  支付完成监听
	 */
	public void showPay(Context activity, String subject, String productName, String discription,
						String totalFee, String notifyUrl, String partnerId, String zoneId, String roleId,
						OnPaymentListener payResultCallback	){
		// Same checks as the overload that takes roleName, but the request goes through
		// PaymentDefaultTask without a role name.
		if(NetworkImpl.isNetworkConnected(activity)){
			if (YTAppService.loggedIn) {
				if(NetworkImpl.isNetworkConnected(activity)){
					if (totalFee != null && !"".equals(totalFee)
							&& totalFee.matches("[0-9]+")) {
						DialogUtil.showLoading(activity,"正在努力的加载");
						PaymentDefaultTask task=new PaymentDefaultTask(this, activity, subject, productName, discription,
								totalFee, notifyUrl, partnerId, zoneId, roleId, payResultCallback);
						task.execute(new Void[0]);
					} else {
						Toast.makeText(acontext, "请输入金额,金额为数字", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
				}

			}else{
				Toast.makeText(acontext, "请先登录！", Toast.LENGTH_SHORT).show();
			}

		}else{
			Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 设置用户切换监听
	 * @param switchAccountListener
	 */
	public void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
		// Stored in a static field, so each call replaces the previous listener for every
		// LoginActivity.
		LoginActivity.switchAccountListener=switchAccountListener;
	}
	/**
	 * 设置用户注销监听
	 * @param userOutListener
	 */
	public void setUserOutListener(OnUserOutListener userOutListener) {
		// Stored statically on FloatManager; a later call replaces the earlier listener.
		FloatManager.userOutListener=userOutListener;
	}


}
