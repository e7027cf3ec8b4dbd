/*
 * Shows a page opened by FloatManager.openWebPage in a partial-screen window with back and close
 * controls, plus a push notice panel that can cover the page. The url and title extras drive
 * behaviour: the title decides whether leaving destroys the float window or shows it again and
 * whether gift status is reloaded, and forum URLs get their own back rule. Back, close and the
 * back key all leave the same way, calling FloatManager.getInstance first so the static float view
 * exists before showFloat or destroy touches it.
 */
package com.pelvavik.sdk.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.CloseWindowJavaScriptInterface;
import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.util.NetworkImpl;

/**
 * @description: 浮动窗口-个人中心webview Activity
 */

public class FloatWebActivity extends Activity implements OnClickListener {
	private String url;// 页面跳转链接
	private String title;// 页面标题
	private WebView webView;// 打开网页webView
	private TextView backView;// webView返回按钮
	private ImageView cancelView;// 关闭按钮
	private TextView titleView;// 标题页面
	private Handler handler;

	RelativeLayout webLayout;// webView的父布局
	LinearLayout pushContent;// 通知栏背景整个布局
	private ImageButton closeButton;// 通知栏关闭按钮
	ImageView pushPicture;// 通知栏图片显示
	String pushTitle; //通知栏标题
	private Button seeButton; //通知栏查看按钮
	String seeUrl; //通知栏查看的url
	
	/**
	 * Starts LoadGiftTask, which updates YTAppService.hasNewGift so the float menu can pick the
	 * red gift drawables.
	 */
	public void loadGiftStatus() {
		LoadGiftTask loadGiftTask = new LoadGiftTask(this);
		loadGiftTask.execute();
	}
	
	/* 一个退出回调事件 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// With no WebView history this control acts like the close button; with history it steps
		// back one page.
		if (v.getId() == backView.getId()) {
			/* 判断是否能返回 */
			if (!webView.canGoBack()) {/*不能返回*/
				// For the title "忘记密码" the float window is torn down rather than shown again;
				// getInstance rebuilds it first if the singleton is gone, so destroy has a view to
				// remove.
				if(title.equals("忘记密码")) {
					FloatManager.getInstance(this);
					FloatManager.destroy();
					finish();
				} else {
					FloatManager.getInstance(this);
					FloatManager.showFloat();
					finish();
					if(title.equals("福利中心")){
						loadGiftStatus();
					}
				}
			} else {/*可以返回*/
				// On forum pages, reaching the forum index page closes the activity instead of
				// going further back.
				if (url.contains("https://forum.example/")) {
					if (webView.getUrl().equals("https://forum.example/forum.php")) {
						finish();
					} else {
						webView.goBack();
					}
				} else {
					webView.goBack();
				}
			}
		}
		if (v.getId() == cancelView.getId()) {
			if(title.equals("忘记密码")) {
				FloatManager.getInstance(this);
				FloatManager.destroy();
				finish();
			} else {
				FloatManager.getInstance(this);
				FloatManager.showFloat();
				finish();
				if(title.equals("福利中心")){
					loadGiftStatus();
				}
			}
		}
		//通知栏关闭按钮
		if(v.getId() == closeButton.getId()) {
			// Dismisses the push panel and reveals the page beneath it.
			webLayout.setVisibility(View.VISIBLE);
			pushContent.setVisibility(View.GONE);
		}
		//通知栏查看按钮
		if(v.getId() == seeButton.getId()) {
			// seeUrl opens through ACTION_VIEW in whichever app handles it, and then the panel is
			// dismissed.
			Uri uri = Uri.parse(seeUrl); 
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);//startActivity(Intent)方法将向所有已经安装的浏览器发出请求
			webLayout.setVisibility(View.VISIBLE);
			pushContent.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait gives a window of 80% of each dimension, for example 864 by 1536 on a 1080 by
		// 1920 display. Landscape gives full height and half width against the right edge, for
		// example 960 by 1080 on 1920 by 1080. A dimAmount of 0 leaves what is behind undimmed.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			WindowManager m = getWindowManager();
			DisplayMetrics metrics = new DisplayMetrics();
			m.getDefaultDisplay().getMetrics(metrics);
			android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
			p.height = (int) (metrics.heightPixels * 0.8);
			p.width = (int) (metrics.widthPixels * 0.8);
			p.alpha = 1.0f;
			p.dimAmount = 0.0f;
			getWindow().setAttributes(p);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			WindowManager m = getWindowManager();
			DisplayMetrics metrics = new DisplayMetrics();
			m.getDefaultDisplay().getMetrics(metrics);
			android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
			p.height = (int) (metrics.heightPixels * 1.0);
			p.width = (int) (metrics.widthPixels * 0.5);
			p.alpha = 1.0f;
			p.dimAmount = 0.0f;
			p.gravity = Gravity.RIGHT;
			getWindow().setAttributes(p);
		}
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"mgsdk_sdk_float_web"));
		handler = new Handler();
		Intent intent = getIntent();
		// Both extras come from FloatManager.openWebPage; title is compared with equals
		// throughout, so it must be present.
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		webLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(),"id","rl_web"));
		pushContent = (LinearLayout) findViewById(MResource.getIdByName(getApplication(),"id","ll_push_content"));
		closeButton = (ImageButton) findViewById(MResource.getIdByName(getApplication(),"id","ibtn_close"));
		pushPicture = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id","iv_push_picture"));
		seeButton = (Button) findViewById(MResource.getIdByName(getApplication(),"id","btn_see"));
		webView = (WebView) findViewById(MResource.getIdByName(getApplication(),
				"id", "wv_content"));
		backView = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "tv_back"));
		cancelView = (ImageView) findViewById(MResource.getIdByName(
				getApplication(), "id", "iv_cancel"));
		titleView = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "tv_charge_title"));
		titleView.setText(title);
		closeButton.setOnClickListener(this);
		seeButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		WebSettings webSettings = webView.getSettings();
		// 开启js支持
		webSettings.setJavaScriptEnabled(true);
		// 缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		/* 设置javascript接口 */
		CloseWindowJavaScriptInterface javaScriptInterface = new CloseWindowJavaScriptInterface();
		// Pages see this object as mogeWb, and it receives this activity as ctx.
		javaScriptInterface.ctx = this;
		webView.addJavascriptInterface(javaScriptInterface, "mogeWb");

		// FloatWebViewClient主要是用来辅助WebView处理各种通知和请求事件的
		webView.setWebViewClient(new FloatWebViewClient(this));
		// FloatWebChromeClient主要辅助WebView处理JavaScript的对话框、网站图标、网站title、加载进度等
		webView.setWebChromeClient(new FloatWebChromeClient(this));
		// Both branches load the URL; only non-forum pages may also show the push notice.
		if (!TextUtils.isEmpty(url) && url.contains("https://forum.example/")) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl(url);
			if(YTAppService.showPushMessage && !title.equals("忘记密码")){
				// The flag is cleared before the network check, so the notice is tried at most
				// once; when offline, the toast is shown instead.
				YTAppService.showPushMessage = false;
				if (!NetworkImpl.isNetworkConnected(this)) {
					Toast.makeText(this, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
					return ;
				}
				new PushMessageTask(this).execute();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	/* 监听返回事件 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back key order: close the push panel for the three listed titles, else step back through
		// history under the forum index rule, else leave the way the close button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webLayout.getVisibility()==View.GONE && (this.title.equals("用户中心") || this.title.equals("福利中心") || this.title.equals("客服中心"))) {	
				webLayout.setVisibility(View.VISIBLE);
				pushContent.setVisibility(View.GONE);
				return true;
			}else if (webView.canGoBack()) {
				if (url.contains("https://forum.example/")) {
					if (webView.getUrl().equals("https://forum.example/forum.php")) {
						finish();
						return true;
					} else {
						webView.goBack();
						return true;
					}
				} else {
					webView.goBack(); /* goBack()表示返回WebView可的上一页面 */
					return true;
				}
			}
		}
		// Reached for non-back keys, and for back when nothing above consumed it.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyUp(keyCode, event);
		}
		if(this.title.equals("忘记密码")) {
			FloatManager.getInstance(FloatWebActivity.this);
			FloatManager.destroy();
			// super.onKeyUp runs the default back handling, which calls onBackPressed.
			return super.onKeyUp(keyCode, event);
		} else {
			FloatManager.getInstance(FloatWebActivity.this);
			FloatManager.showFloat();
			if(this.title.equals("福利中心")){
				loadGiftStatus();
			}
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}


}
