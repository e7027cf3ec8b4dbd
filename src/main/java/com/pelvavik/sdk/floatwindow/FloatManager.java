/*
 * Builds and owns a single floating overlay: a draggable icon on the right edge that expands into
 * a menu of web pages and a logout entry. getInstance creates it by inflating the layout, adding
 * it to the WindowManager and binding the listeners. The window, its layout params and the latest
 * caller's context are statics that the listeners, FloatHandler and FloatWebActivity use directly.
 * Touches end with resetHideTimer, and destroy detaches the view and drops the singleton so the
 * next getInstance starts over.
 */
package com.pelvavik.sdk.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.OnUserOutListener;
import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.util.Md5Util;
import com.pelvavik.sdk.util.ScreenUtil;

import java.lang.reflect.Field;

/**
 * @description: 浮动窗口的实现
 */

public class FloatManager {
	private LayoutInflater inflater;

	static WindowManager windowManager;
	static RelativeLayout floatView;//声明浮动窗口的view的根布局根布局
	static LayoutParams layoutParams;
	static Context appContext;
	public static OnUserOutListener userOutListener;
	

	ImageView floatIcon;// 浮动窗口图标
	ImageView floatItemIcon;// 浮动窗口图标的icon
	ImageView giftIcon;// 浮动窗口Item福利图标
	LinearLayout itemLayout;// 浮动窗口图标中间布局
	LinearLayout userLayout;// 浮动窗口图标中间用户中心布局
	LinearLayout giftLayout;// 浮动窗口图标中间福利中心布局
	LinearLayout serverLayout;// 浮动窗口图标中间客服布局
	LinearLayout bbsLayout;// 浮动窗口图标中间论坛布局
	LinearLayout userOutLayout;// 浮动窗口图标中间用户退出登录布局

	private boolean paused = false;
	private boolean hidden = false;// 浮动窗口是否隐藏
	private int dragCount = 0;// 是否拖动窗口

	int screenWidth; // 屏幕宽度
	int screenHeight; // 屏幕高度
	int statusBarHeight; // 状态栏高度

	boolean visible = true;// 浮动窗口的显示与隐藏
	private final int initialState = 1;

	Context context;
	private static FloatManager instance = null;
	public static boolean logoutVisible = false;
	/**
	 * Each call replaces appContext even when the instance already exists, and the logout dialog
	 * later uses that context; the window itself is built once, with the first caller's
	 * application context.
	 */
	public static synchronized FloatManager getInstance(Context context) {
		if (instance == null) {
			instance = new FloatManager(context);
		}
		appContext = context;
		return instance;
	}

	private FloatManager(Context context) {
		super();

		init(context.getApplicationContext());
	}

	/**
	 * Context传递
	 */
	protected void init(Context context) {
		this.context = context;
		// 初始化浮动窗口
		this.initView();
	}

	/**
	 * Field initializers run before the constructor body, so handler and clickListener already
	 * exist when init builds the view and starts the timer. The Handler's no-argument constructor
	 * binds to the calling thread's Looper, so the first getInstance must run on a thread that has
	 * one.
	 */
	Handler handler = new FloatHandler(this);

	/**
	 * floatView must be non-null, so FloatWebActivity calls getInstance before calling this,
	 * showFloat or destroy.
	 */
	public static void hideFloat() {
		floatView.setVisibility(View.GONE);
	}

	public static void destroy() {
		// On API levels above 20 the root view is removed from the window manager; on older levels
		// only its children are removed and the emptied root stays attached.
		if (Build.VERSION.SDK_INT > 20) {
			windowManager.removeView(floatView);
		} else {
			floatView.removeAllViews();
		}
		floatView = null;
		instance = null;
	}

	public static void showFloat() {
		floatView.setVisibility(View.VISIBLE);
	}

	/*
	 * 初始化浮动窗口View
	 */
	private void initView() {
		layoutParams = new LayoutParams();
		windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		Log.i("FloatActivity", "mWindowManager--->" + windowManager);
		// 设置window type
		layoutParams.type = LayoutParams.TYPE_PHONE;
		// 设置图片格式，效果为背景透明
		layoutParams.format = PixelFormat.RGBA_8888;
		// 设置浮动窗口不可聚焦，并接收窗口外部的触摸
		layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_NOT_FOCUSABLE;
		// 调整悬浮窗口至右边
		layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight =ScreenUtil.getScreenHeight(context);
		statusBarHeight = getStatusBarHeight(context);
		// With right and center-vertical gravity, x counts leftward from the right edge and y from
		// the vertical centre, so 0, 0 puts the icon mid-way down the right edge.
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		LayoutInflater inflater = LayoutInflater.from(context);
		this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		floatView = (RelativeLayout) inflater.inflate(MResource.getIdByName(context, "layout", "mgsdk_float_layout"), null);
		floatView.setOnTouchListener(new FloatTouchListener(this));
		windowManager.addView(floatView, layoutParams);
		bindViews();
		resetHideTimer();
	}

	/*
	 * 绑定浮动窗口内容
	 */
	private void bindViews() {
		floatIcon = (ImageView) floatView.findViewById(MResource.getIdByName(context, "id", "iv_float"));
		itemLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(context, "id", "item_lay"));
		floatItemIcon = (ImageView) floatView.findViewById(MResource.getIdByName(context, "id", "float_item_id"));
		giftIcon = (ImageView) floatView.findViewById(MResource.getIdByName(context, "id", "iv_gift"));
		if (YTAppService.hasNewGift) {
			giftIcon.setImageResource(MResource.getIdByName(context, "drawable", "mgsdk_float_gift_bg_red"));
		} else {
			giftIcon.setImageResource(MResource.getIdByName(context, "drawable", "mgsdk_float_gift_bg"));
		}
		userLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(context, "id", "float_item_user_lay"));
		giftLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(context, "id", "float_item_gift_lay"));
		serverLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(context, "id", "float_item_server_lay"));
		bbsLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(context, "id", "float_item_bbs_lay"));
		userOutLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(context, "id", "float_item_user_out"));
		userOutLayout.setVisibility(logoutVisible ? View.VISIBLE : View.GONE);
		// Measuring with unspecified specs fills in the icons' measured sizes, which the drag
		// listeners subtract before any layout pass has run.
		floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		floatIcon.setOnTouchListener(new IconTouchListener(this));
		floatItemIcon.setOnTouchListener(new ItemTouchListener(this));
		
		// One ItemClickListener serves all seven views and dispatches on view id; the touch
		// listeners return false, so taps on the two icons still reach it.
		floatIcon.setOnClickListener(clickListener);
        floatItemIcon.setOnClickListener(clickListener);
        giftLayout.setOnClickListener(clickListener);
        serverLayout.setOnClickListener(clickListener);
        bbsLayout.setOnClickListener(clickListener);
        userLayout.setOnClickListener(clickListener);
        userOutLayout.setOnClickListener(clickListener);
	}

	/**
	 * Removing message 1 before posting keeps a single pending hide, so each touch restarts the
	 * eight-second countdown instead of stacking timers.
	 */
	final void resetHideTimer() {
		handler.removeMessages(1);
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 8000);
	}

	private View.OnClickListener clickListener = new ItemClickListener(this);
	boolean userOutRunning = false;

	/**
	 * The timestamp is in seconds: dropping the last three digits of the millisecond string turns
	 * 1234567890123 into 1234567890. The MD5 sign covers the username, the app key and that stamp,
	 * but the key itself is not sent. The query starts with '?', so base must carry no query of
	 * its own, and YTAppService.userInfo must be set.
	 */
	public String buildSignedUrl(String base) {
		String stamp = String.valueOf(System.currentTimeMillis());
		stamp = stamp.substring(0, stamp.length() - 3);
		String md5Input = "username=" + YTAppService.userInfo.username + "&appkey=YOUR_APP_KEY" + "&logintime=" + stamp;
		String sign = Md5Util.md5(md5Input);
		base += "?gameid=" + YTAppService.mgGameId + "&username=" + YTAppService.userInfo.username + "&logintime=" + stamp + "&sign=" + sign;
		return base;
	}

	public void openWebPage(String title, String url) {
		// FLAG_ACTIVITY_NEW_TASK is needed because context is the application context, not an
		// Activity.
		Intent i = new Intent(this.context, FloatWebActivity.class);
		i.putExtra("url", url);
		i.putExtra("title", title);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	// 获取状态栏高度
	public int getStatusBarHeight(Context context) {
		// Stays -1 if the reflective lookup of the internal status_bar_height dimension fails in
		// any way; the drag listeners halve it, and -1 / 2 gives 0.
		int statusBarHeight = -1;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(o).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

}
