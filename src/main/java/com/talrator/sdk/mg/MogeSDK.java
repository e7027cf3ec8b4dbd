/*
 * Adapts a vendor SDK manager to the MogeSDKImpl interface. init obtains the manager and keeps the
 * context, and every later call forwards to that manager. The login, payment, account-switch,
 * user-logout and exit callbacks from the vendor are turned into this SDK's result objects and
 * listener calls. The activity lifecycle hooks log, and some also show or remove the vendor's
 * floating view or recycle the manager. The manager and context set in init are the state shared
 * by all methods, so init has to come before anything else, as the class comment describes.
 */
package com.talrator.sdk.mg;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.pelvavik.sdk.YTSDKManager;
import com.pelvavik.sdk.domain.LoginErrorMsg;
import com.pelvavik.sdk.domain.LogincallBack;
import com.pelvavik.sdk.domain.OnUserOutListener;
import com.pelvavik.sdk.domain.PaymentCallbackInfo;
import com.pelvavik.sdk.domain.PaymentErrorMsg;
import com.pelvavik.sdk.domain.SwitchAccountListener;
import com.pelvavik.sdk.util.ExitListener;
import com.talrator.sdk.bean.RoleInfo;
import com.talrator.sdk.impl.MogeSDKImpl;
import com.talrator.sdk.listener.LoginResult;
import com.talrator.sdk.listener.OnExitListener;
import com.talrator.sdk.listener.OnLoginListener;
import com.talrator.sdk.listener.OnPaymentListener;
import com.talrator.sdk.listener.OnSwitchAccountListener;
import com.talrator.sdk.listener.OnUserLogoutListener;
import com.talrator.sdk.listener.PaymentResult;
import com.talrator.sdk.utils.MgLog;

/**
 * 外部调用，首先实例，init方法，然后传递 回调，然后调用login
 * 
 *
 */
public class MogeSDK implements MogeSDKImpl{
	/**
	 * Null until init runs; methods that check it skip quietly before init, while login, logout, pay and
	 * setUserLogoutListener call it unguarded.
	 */
	YTSDKManager sdkmanager;
	
	/**
	 * Context saved by init and used only for logging by methods that get no context argument; it
	 * stays null until init runs.
	 */
	Context mContext;
	@Override
	public void init(Context context) {
		// Every later call goes through the manager returned here for the given context.
		sdkmanager = YTSDKManager.getInstance(context);
		this.mContext = context;
		MgLog.debug(context, "检测到 init 使用");
	}
	@Override
	public void login(final Context context,final boolean isShowQuickLogin,final OnLoginListener listener) {
		MgLog.debug(context, "检测到 login 使用 "+"参数 isShowQuickLogin =" + isShowQuickLogin);
		// The vendor listener is written fully qualified because this class already imports its
		// own OnLoginListener under the same simple name.
		sdkmanager.showLogin(context,isShowQuickLogin,new com.pelvavik.sdk.domain.OnLoginListener() {

			@Override
			public void loginSuccess(LogincallBack ret) {
				// The four vendor fields are copied one by one into this SDK's LoginResult, and
				// the game's listener is told before the floating view appears.
				LoginResult result = new LoginResult();
				result.username = ret.username;
				result.logintime = ret.logintime;
				result.memkey = ret.memkey;
				result.sign = ret.sign;
				listener.onLoginSuccess(result);
				// Showing the floating view after a successful login matches what switchSuccess
				// and onResume do, so the view is present whenever a session is active.
				sdkmanager.showFloatView();
				StringBuffer buffer = new StringBuffer();
				// memkey and sign are session credentials and are masked in the log
				buffer.append("检测到 login loginSuccess 回调").append("\n").append("ret.username ="+ret.username).append("\n").append("ret.logintime ="+ret.logintime).append("\n").append("ret.memkey ="+(TextUtils.isEmpty(ret.memkey)?"null":"***")).append("\n").append("ret.sign ="+(TextUtils.isEmpty(ret.sign)?"null":"***"));
				MgLog.debug(context, buffer.toString());
			}

			@Override
			public void loginError(LoginErrorMsg errorMsg) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("检测到 login loginError error code 回调").append("\n").append("code ="
				+ (errorMsg!=null?errorMsg.code:"errorMsg null code null")).append("\n").append("ret.logintime ="+(errorMsg!=null?errorMsg.msg:"errorMsg null msg null"));
				MgLog.debug(context, buffer.toString());
				// Like the log above, a null errorMsg is passed on as code 0 and no message.
				listener.onLoginFailure(errorMsg!=null?errorMsg.code:0, errorMsg!=null?errorMsg.msg:null);
			}
		});
	}
	@Override
	public void logout() {
		MgLog.debug(mContext, "检测到 logout 使用");
		sdkmanager.logout();
	}
	/**
	 * Overload without role name and level; it forwards empty strings for both, so the log shows
	 * them as "null".
	 */
	public void pay(Context context, String roleId, String money,
			String serverId, String productName, String productDesc,
			String attach, OnPaymentListener listener) {
		MgLog.debug(context, "检测到 pay roleLevel money 复写方法使用");
		pay(context, roleId, "", "", money, serverId, productName, productDesc, attach, listener);
	}
	
	@Override
	public void pay(final Context context, String roleid, String roleName, String roleLevel,
			String money, String serverId, String productName,
			String productDesc, String attach, final OnPaymentListener listener) {
		this.roleid = roleid;
		StringBuffer buffer = new StringBuffer();
		// Any null or empty argument is logged as the literal text "null". For example, the
		// overload's roleName "" appears as "rolename =null".
		buffer.append("检测到 pay 使用 以下参数").append("\n").append("roleid ="+(TextUtils.isEmpty(roleid)?"null":roleid))
		.append("\n").append("rolename ="+(TextUtils.isEmpty(roleName)?"null":roleName)).append("\n").append("rolelevel ="+(TextUtils.isEmpty(roleLevel)?"null":roleLevel)).append("\n")
		.append("money ="+(TextUtils.isEmpty(money)?"null":money)).append("\n").append("serverid ="+(TextUtils.isEmpty(serverId)?"null":serverId)).append("\n")
		.append("productName ="+(TextUtils.isEmpty(productName)?"null":productName)).append("\n").append("productDesc ="+(TextUtils.isEmpty(productDesc)?"null":productDesc)).append("\n").append("attach ="+(TextUtils.isEmpty(attach)?"null":attach));
		MgLog.debug(context, buffer.toString());
		sdkmanager.showPay(context, roleid, roleName, roleLevel, money, serverId, productName, productDesc, attach, new com.pelvavik.sdk.domain.OnPaymentListener() {
			
			@Override
			public void paymentSuccess(PaymentCallbackInfo ret) {
				PaymentResult result = new PaymentResult();
				// String.valueOf turns the vendor's money value into text, so the listener
				// receives the amount in its default string form.
				result.money = String.valueOf(ret.money);
				result.msg = ret.msg;
				listener.onPaySuccess(result);
				MgLog.debug(context, "检测到 paymentSuccess 回调");
			}
			
			@Override
			public void paymentError(PaymentErrorMsg errorMsg) {
				// The failure forwards the vendor code and message unchanged, with the money
				// turned into text the same way as on success.
				listener.onPayFailure(errorMsg.code, errorMsg.msg,String.valueOf(errorMsg.money));
				MgLog.debug(context, "检测到 paymentError 回调");
			}
		});
		
	}
	@Override
	public void exit(final Context context,final OnExitListener listener) {
		MgLog.debug(context, "检测到  exit 使用");
		// Before init the exit request is dropped, and neither onSuccess nor onFailure reaches the
		// listener.
		if (sdkmanager != null) {
			
			sdkmanager.exit(context, new ExitListener() {
				
				@Override
				public void success() {
					MgLog.debug(context, "检测到 exit success 回调");
					listener.onSuccess();
				}
				@Override
				public void fail() {
					MgLog.debug(context, "检测到 exit fail 回调");
					listener.onFailure();
				}
			});
		}
		
	}
	/**
	 * These hooks only log; the intent, result and lifecycle events are not passed on to the
	 * manager.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		MgLog.debug(mContext, "检测到 onNewIntent");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MgLog.debug(mContext, "检测到 onActivityResult");
	}
	@Override
	public void onCreate() {
		MgLog.debug(mContext, "检测到 onCreate");
	}
	@Override
	public void onStart() {
		MgLog.debug(mContext, "检测到 onStart");
	}
	@Override
	public void onRestart() {
		MgLog.debug(mContext, "检测到 onRestart");	
		// Restart and resume bring the floating view back, after pause and stop removed it.
		if (sdkmanager != null) {
			sdkmanager.showFloatView();
		}
	}
	@Override
	public void onResume() {
		MgLog.debug(mContext, "检测到 onResume");			
		if (sdkmanager != null) {
			
			sdkmanager.showFloatView();
		}
	}


	@Override
	public void onPause() {
		MgLog.debug(mContext, "检测到 onPause");	
		// The floating view is taken down whenever the activity leaves the foreground, and
		// onResume or onRestart adds it again.
		if (sdkmanager != null) {
			
			sdkmanager.removeFloatView();
		}
	}
	@Override
	public void onStop() {
		MgLog.debug(mContext, "检测到 onStop");	
		if (sdkmanager != null) {
			
			sdkmanager.removeFloatView();
		}
	}
	@Override
	public void onDestroy() {
		MgLog.debug(mContext, "检测到 onDestroy");	
		// recycle is called only if init ran; the field keeps its reference afterwards, so later
		// calls still reach the recycled manager.
		if (sdkmanager != null) {
			sdkmanager.recycle();
		}
	}
	/**
	 * Configuration changes and the back key are only logged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MgLog.debug(mContext, "检测到 onConfigurationChanged");	

	}
	@Override
	public void onBackPressed() {
		MgLog.debug(mContext, "检测到 onBackPressed");	

	}
	private String roleid;
	/**
	 * Nothing is sent or logged before init.
	 */
	@Override
	public void updateGameRoleData(Context context, RoleInfo roleInfo) {
		if (sdkmanager != null) {
			
			// setGameRoleInfo takes positional arguments, with roleName passed before roleID. Any
			// reordering here silently swaps values of the same type.
			sdkmanager.setGameRoleInfo(context,roleInfo.getServerID(),roleInfo.getServerName(),roleInfo.getRoleName(),roleInfo.getRoleID(),roleInfo.getRoleBalance(),roleInfo.getVipLevel(),roleInfo.getRoleLevel(),roleInfo.getPartyName(),roleInfo.getRoleCreateTime(),roleInfo.isCreateRole());
			StringBuffer buffer = new StringBuffer();
			buffer.append("sdk updateGameRoleData 以下参数").append("\n").append("serverId ="+roleInfo.getServerID()).append("\n").append("serverName ="+roleInfo.getServerName())
			.append("\n").append("roleName ="+roleInfo.getRoleName()).append("\n").append("roleId ="+roleInfo.getRoleID())
			.append("\n").append("roleBalance ="+roleInfo.getRoleBalance()).append("\n").append("vipLevel ="+roleInfo.getVipLevel()).append("\n").append("roleLevel ="+roleInfo.getRoleLevel())
			.append("\n").append("partyName ="+roleInfo.getPartyName()).append("\n").append("roleCreateTime="+roleInfo.getRoleCreateTime()).append("\n").append("roleCreateTime="+roleInfo.isCreateRole());
			MgLog.debug(context, buffer.toString());
		}
	}
	
	@Override
	public void setSwitchAccountListener(final OnSwitchAccountListener listener) {
		// Before init the switch listener is dropped silently, with not even a log line, so it
		// must be set after init.
		if (sdkmanager != null) {
			
			MgLog.debug(mContext, "检测到  SwitchAccount 回调配置");
			sdkmanager.setSwitchAccountListener(new SwitchAccountListener() {
				
				@Override
				public void switchSuccess(LogincallBack ret) {
					StringBuffer buffer = new StringBuffer();
					// memkey and sign are session credentials and are masked in the log
					buffer.append("检测到  switchSuccess 回调").append("\n")
							.append("username =" + (TextUtils.isEmpty(ret.username)?"null":ret.username)).append("\n")
							.append("logintime =" + ret.logintime).append("\n")
							.append("memkey =" + (TextUtils.isEmpty(ret.memkey)?"null":"***")).append("\n")
							.append("sign =" + (TextUtils.isEmpty(ret.sign)?"null":"***"));
					MgLog.debug(mContext, buffer.toString());
					// The account fields are mapped the same way as in loginSuccess, so the game
					// gets identical LoginResult objects from login and from switching.
					LoginResult result = new LoginResult();
					
					result.username = ret.username;
					result.logintime = ret.logintime;
					result.memkey = ret.memkey;
					result.sign = ret.sign;
					listener.onSuccess(result);
					// The floating view is shown again once the switch succeeds, the same as after
					// a first login.
					sdkmanager.showFloatView();
				}
				
				@Override
				public void switchFailed(int code, String msg) {
					// The code and message reach the game's listener unchanged; cancel is reported
					// separately through onCancel.
					listener.onFailure(code, msg);
					MgLog.debug(mContext, "检测到  switchFailed 回调"
								+"  code =" + code
								+"..msg =" + msg);
				}
				
				@Override
				public void switchCancel() {
					MgLog.debug(mContext, "检测到  switchCancel 回调");
					listener.onCancel();
				}
			});
		}
		
	}
	@Override
	public void setUserLogoutListener(final OnUserLogoutListener listener) {
		MgLog.debug(mContext, "检测到 setUserLogoutListener 设置");
		// Each user-out callback logs its code and message and then forwards both unchanged to the
		// matching logout listener method.
		sdkmanager.setUserOutListener(new OnUserOutListener() {
			
			@Override
			public void useroutSuccess(int code, String msg) {
				MgLog.debug(mContext, "检测到 useroutSuccess 回调"+" code =" + code +"..msg =" + msg);
				listener.onLogoutSuccess(code, msg);
			}
			
			@Override
			public void useroutFail(int code, String msg) {
				MgLog.debug(mContext, "检测到 useroutFail 回调"+" code =" + code +"..msg =" + msg);
				listener.onLogoutFailure(code, msg);
			}
		});
	}
	@Override
	public void setUID(String uid) {
		// The uid is only written to the log and is neither stored nor passed to the manager.
		MgLog.debug(mContext, "检测到  setUID 设置"+" uid =" + uid);
	}
	

}
