/*
 * Holds process-wide static state that other SDK classes read and write: account, ids, device
 * info, key material and login flags. YTSDKManager fills the key fields and deviceInfo while it is
 * being set up. start checks whether the service is already listed as running before it calls
 * startService. Each start command runs onStartCommand, which submits a LoginCallback to
 * TaskDispatcher only when the "login_success" extra is present. It then puts the service in the
 * foreground and returns START_STICKY, so the system restarts the service after killing it.
 */
package com.pelvavik.sdk;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.pelvavik.sdk.domain.DesDeclaration;
import com.pelvavik.sdk.domain.DeviceInfo;
import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.util.TaskDispatcher;

import java.util.List;

/**
 * 
 *	应用服务信息：应用启动时初始化为服务的相关数据
 *	包括玩家帐号信息、登录信息、应用配置信息
 *
 */
public class YTAppService extends Service {
	public static String appId;//应用id号
	public static LoginAccount userInfo;//用户基本信息
	public static String mgGameId;//游戏id(MG_GAMEID)
	public static String mgAppId;//应用id(MG_APPID)
	public static String agent;//渠道(MG_AGENT)
	public static String channelId;//渠道ID
	public static String gameId;//游戏id
	public static String serverId;//游戏所属服务器id
	public static String packageName;//应用包名
	public static DeviceInfo deviceInfo;//手机信息
	public static byte[] desKey;
	public static byte[] desIv;
	public static int serviceMode=1;
	public static char[] desChars;
	public static double ptbBalance=0;
	public static boolean loggedIn=false;//登录标记
	public static int loginCount=1;
	public static String serviceQQ;//客服QQ
	public static String serviceTel;//客服电话
	public static boolean showPushMessage=true;
	public static boolean hasNewGift=false;
	static DesDeclaration desDeclaration;
	/**
	 * 以前台服务的方式运行
	 */
	private void startForegroundNotice(){
		// The notification has empty title and text, and its tap target is an empty Intent wrapped
		// as an activity PendingIntent.
		Notification notification = new Notification.Builder(this).setWhen(System.currentTimeMillis()).setContentTitle("").setContentText("")
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0)).build();
        startForeground(0, notification);
	}
	private static Context appContext;
	/**
	 * appContext is stored only when the service is not yet running, so a call made while it runs
	 * leaves the earlier context in place.
	 */
	public static void start(Context context){
		if(!isServiceRunning(context)){
			appContext = context;
			Intent service = new Intent(context, YTAppService.class);
			service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(service);
		}
	}
	/**判断出当前服务是否在运行中
	 * @param context
	 * @return
	 */
	public static boolean isServiceRunning(Context context) {  
	    boolean isRunning = false;  
	    ActivityManager activityManager = (ActivityManager) context  
	            .getSystemService(Context.ACTIVITY_SERVICE);  
	  
	    // Asks for up to Integer.MAX_VALUE entries, which lists every running service, and matches
	    // on this class's fully qualified name.
	    List<ActivityManager.RunningServiceInfo> serviceList  = activityManager  
	            .getRunningServices(Integer.MAX_VALUE);  
	   
	    if (serviceList == null || !(serviceList.size() > 0)) {  
	        return false;  
	    }  
	    for (int i = 0; i < serviceList.size(); i++) {  
	        if (serviceList.get(i).service.getClassName().equals(YTAppService.class.getName())) {  
	            isRunning = true;  
	            break;  
	        }  
	    }  
	    return isRunning;  
	}  
	@Override
	public IBinder onBind(Intent intent) {
		//当通过bindService启动时会回调
		return null;
	}

	 
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//当通过startService启动时会回调
		String loginExtra = "";
		// After a START_STICKY restart the system passes a null intent, so getStringExtra throws;
		// the catch leaves loginExtra as "" and no login callback is submitted.
		try {
			loginExtra = intent.getStringExtra("login_success");
		} catch (Exception e) {
		}
		// Calling equals on the constant keeps a null extra from throwing.
		if("login_success".equals(loginExtra)){
			TaskDispatcher.getInstance().submit(new LoginCallback(this));
		}
		startForegroundNotice();
		return START_STICKY;
	}
	
}
