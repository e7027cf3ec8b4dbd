/*
 * Hosts a UnityPlayer as the title-less content view of this activity and forwards lifecycle,
 * focus, memory, configuration and input events to it, relaying most of the same lifecycle calls
 * to SFOnlineHelper and JPushInterface. Public methods wrap channel-SDK login, logout, payment and
 * role-data reporting, plus JPush local notifications. Results go back to Unity through
 * UnityPlayer.UnitySendMessage, to the GameObjects named in LOGIN_SDK and Gotye_SDK. onCreate has
 * to run first, because it builds mUnityPlayer and registers this activity as the login listener.
 * jPushID is state shared between AddLocalNotification and RemoveLocalNotification.
 */
package com.norteria.mscs;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;

import java.sql.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements SFOnlineLoginListener
{
    protected UnityPlayer mUnityPlayer;

    private static int REQUEST_CODE = 1001;

    /**
     * Name of the Unity GameObject that receives LoginCallBack after a successful channel login.
     */
    private static String LOGIN_SDK = "Start";

    /**
     * Name of the Unity GameObject that receives the logout and GotyeSendMessageBack messages.
     */
    private static String Gotye_SDK = "AudioPrefab(Clone)";

    private Activity context = this;

    /**
     * Builds a java.sql.Date from epoch milliseconds and formats it with the given ICU pattern; an
     * invalid pattern makes the SimpleDateFormat constructor throw.
     */
    public static String getFormatedDateTime(String pattern, long dateTime)
    {
        Date date = new Date(dateTime);   //格式化时间

        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);

        return sDateFormat.format(date);
    }

    private Boolean inRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must come before setContentView, since window features can only be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The channel SDK is initialised before the Unity player is built.
        SFOnlineHelper.onCreate(this);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Registers this activity so that login results arrive in onLoginSuccess, onLoginFailed
        // and onLogout.
        SFOnlineHelper.setLoginListener(this, this);
        JPushInterface.init(context);
        JPushInterface.setDebugMode(true);

    }

    public void Login()
    {
        SFOnlineHelper.login(this, "Login");
    }

    public void LoginOut()
    {
        SFOnlineHelper.logout(this, "LoginOut");
    }

    public void Pay(String fMoney, String server, int sServer, String nickName, String typeID)
    {
        Log.e("ganga", "Demo pay！！！");

        // fMoney must be a whole-number string: "6" passes, while "6.5" or "" makes
        // Integer.parseInt throw NumberFormatException before the SDK is called. The listener
        // callbacks are empty, so no pay result reaches Unity from here.
        SFOnlineHelper.pay(this, Integer.parseInt(fMoney), server, sServer, typeID, "", new SFOnlinePayResultListener()
        {

            @Override
            public void onSuccess(String msg)
            {
            }

            @Override
            public void onFailed(String msg)
            {
            }

            @Override
            public void onOderNo(String orderNo)
            {
            }
        });

    }

    /**
     * Reports role creation as the "createrole" event; balance, vip, partyName and roleLevel are
     * sent as fixed strings, and myCreateTime fills both time fields. Any JSONException from put
     * goes to the caller.
     */
    public void SetCreateData(String roleID, String roleName, String roleLevel, String zoneID, String zoneName, int myCreateTime) throws JSONException
    {
        Log.e("ganga", "SetCreateData	SetCreateData");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roleId", roleID);
        jsonObject.put("roleName", roleName);
        jsonObject.put("roleLevel", "1");
        jsonObject.put("zoneId", zoneID);
        jsonObject.put("zoneName", zoneName);
        jsonObject.put("balance", "0");
        jsonObject.put("vip", "1");
        jsonObject.put("partyName", "无帮派");
        jsonObject.put("roleCTime", myCreateTime);
        jsonObject.put("roleLevelMTime", myCreateTime);
        SFOnlineHelper.setData(this, "createrole", jsonObject.toString());
    }

    // 类型N 角色进入游戏时
    public void SetEnterData(String roleID, String roleName, String roleLevel, String zoneID, String zoneName) throws JSONException
    {
        Log.e("ganga", "GotyeLogin	GotyeLogin");
        // Uses the same fields as SetCreateData, but with the caller's roleLevel and no time
        // fields, and is sent as "enterServer".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roleId", roleID);
        jsonObject.put("roleName", roleName);
        jsonObject.put("roleLevel", roleLevel);
        jsonObject.put("zoneId", zoneID);
        jsonObject.put("zoneName", zoneName);
        jsonObject.put("balance", "0");
        jsonObject.put("vip", "1");
        jsonObject.put("partyName", "无帮派");
        SFOnlineHelper.setData(this, "enterServer", jsonObject.toString());
    }

    // 类型N 角色升级时
    public void SetLevelUpData(String roleID, String roleName, String roleLevel, String zoneID, String zoneName, int levelUpTime) throws JSONException
    {
        Log.e("ganga", "SetLevelUpData	SetLevelUpData");
        // Adds roleLevelMTime from levelUpTime and reports the result as the "levelup" event.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roleId", roleID);
        jsonObject.put("roleName", roleName);
        jsonObject.put("roleLevel", roleLevel);
        jsonObject.put("zoneId", zoneID);
        jsonObject.put("zoneName", zoneName);
        jsonObject.put("balance", "0");
        jsonObject.put("vip", "1");
        jsonObject.put("partyName", "无帮派");
        jsonObject.put("roleLevelMTime", levelUpTime);
        SFOnlineHelper.setData(this, "levelup", jsonObject.toString());
    }

    public void SetRoleData(String roleID, String roleName, String roleLevel, String zoneID, String zoneName)
    {
        Log.e("ganga", "SetRoleData	SetRoleData");
        // Passes role data to the SDK as separate arguments rather than as a JSON string.
        SFOnlineHelper.setRoleData(this, roleID, roleName, roleLevel, zoneID, zoneName);
    }

    public void GotyeLogin(String account, String nickName, long userid)
    {

    }

    public void SendMessage(String message)
    {
        // Replies "true" to GotyeSendMessageBack on the Gotye_SDK object; the message argument is
        // not forwarded.
        UnityPlayer.UnitySendMessage(Gotye_SDK, "GotyeSendMessageBack", "true");
    }

    public void RemoveLocalNotification(long pushID)
    {
        // Removes the notification whose id is currently held in jPushID, then clears local and
        // displayed JPush notifications.
        JPushInterface.removeLocalNotification(this, jPushID);
        JPushInterface.clearLocalNotifications(this);
        JPushInterface.clearAllNotifications(this);
    }

    public void ClearLocalNotifications()
    {
        JPushInterface.clearLocalNotifications(this);
        JPushInterface.clearAllNotifications(this);
    }

    private long roomID = 0L;

    /**
     * Id given to the last scheduled notification; 10000 means that no room id from 1001 to 1004
     * has been stored yet.
     */
    private long jPushID = 10000L;

    public void AddLocalNotification(String message, String roomName, long myRoomID, long buildTime)
    {
        // For ids 1001 to 1004, only the smallest id seen is kept. Starting from 10000, a call
        // with 1003 sets jPushID to 1003, a later 1004 returns without scheduling anything, and
        // then 1002 replaces it. Any other id always overwrites jPushID.
        if (myRoomID == 1001 || myRoomID == 1002 || myRoomID == 1003 || myRoomID == 1004)
        {
            if (jPushID == 10000)
            {
                jPushID = myRoomID;
            }
            else
            {
                if (jPushID < myRoomID)
                {
                    return;
                }
                else
                {
                    jPushID = myRoomID;
                }
            }
        }
        else
        {
            jPushID = myRoomID;
        }

        JPushLocalNotification ln = new JPushLocalNotification();

        ln.setBuilderId(0L);

        ln.setContent(message);

        ln.setTitle(roomName);
        // The notification id is the shared jPushID, while title and content come straight from
        // the arguments.
        ln.setNotificationId(jPushID);

        // .NET ticks (100 ns since 0001-01-01) shifted by 8 hours, converted to milliseconds
        buildTime = (buildTime - Long.parseLong("621355968000000000") - Long.parseLong(Integer.toString(1000 * 60 * 60) + "0000") * 8) / 10000;

        // The hour term is 1000*60*60 = 3,600,000 with four zeros appended, which gives
        // 36,000,000,000 ticks. Times 8, that is the shift, and dividing by 10000 turns the ticks
        // into the milliseconds passed here.
        ln.setBroadcastTime(buildTime);

        JPushInterface.addLocalNotification(getApplicationContext(), ln);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy()
    {
        // The Unity player shuts down before the activity's own teardown and before the SDK's
        // onDestroy.
        mUnityPlayer.quit();
        super.onDestroy();
        SFOnlineHelper.onDestroy(this);
        JPushInterface.resumePush(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Unity is paused after super.onPause, and then the SDK and JPush are notified.
        mUnityPlayer.pause();
        SFOnlineHelper.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Only the SDK is told about a restart; Unity resumes through onStart and onResume.
        SFOnlineHelper.onRestart(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        SFOnlineHelper.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
        SFOnlineHelper.onStop(this);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onLoginFailed(String errorMsg, Object customParams)
    {

    }

    @SuppressWarnings("static-access")
    @Override
    public void onLoginSuccess(SFOnlineUser user, Object customParams)
    {
        // Pipe-joined as channelId|productCode|channelUserId|token, so the Unity receiver must
        // split on '|' to read the four parts. The log line below leaves out the token.
        String callbackStr = user.getChannelId() + "|" + user.getProductCode() + "|" + user.getChannelUserId() + "|" + user.getToken();
        Log.d("Unity", "callbackStr	callbackStr	callbackStr");
        Log.d("Unity", user.getChannelId() + "|" + user.getProductCode() + "|" + user.getChannelUserId());
        UnityPlayer.UnitySendMessage(LOGIN_SDK, "LoginCallBack", callbackStr);
    }

    @Override
    public void onLogout(Object customParams)
    {
        // Logout is sent to the Gotye_SDK object, not to LOGIN_SDK.
        UnityPlayer.UnitySendMessage(Gotye_SDK, "LoginOut", "true");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity; other key events take the normal path into
        // onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;

        // Back is routed to onBackPressed and reported as handled; any other key is injected into
        // Unity, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
        }
        else
        {
            handled = mUnityPlayer.injectEvent(event);
        }

        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onBackPressed()
    {
        Log.e("Unity", "OnBackPressed");

        // Which callback runs depends on the channel. Without a channel exit screen, the activity
        // finishes at once; otherwise it finishes only when isExit is true.
        SFOnlineExitListener exitListener = new SFOnlineExitListener()
        {
            @Override
            public void onNoExiterProvide()
            {
                // 渠道没有提供退出功能，游戏开发商需要在此处调用游戏的退出界面
                Log.e("Unity", "onNoExiterProvide");
                finish();
            }

            @Override
            public void onSDKExit(boolean isExit)
            {
                // 用户在渠道的退出界面点击了退出按钮
                // 如果isExit = true，则开发商应该在此处调用游戏的结束代码
                Log.e("Unity", "onSDKExit");

                if (isExit)
                {
                    finish();
                }
            }
        };
        SFOnlineHelper.exit(this, exitListener);
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        // Only the running-critical level is forwarded to Unity; other trim levels reach just the
        // superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
}
