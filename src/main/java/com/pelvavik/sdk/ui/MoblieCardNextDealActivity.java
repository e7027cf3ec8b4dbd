/*
 * Shows a spinning indicator while a background thread polls the server every three seconds for
 * the order named in the intent, sending each result to PaymentHandler as message 10. Polling
 * stops once isQuerying is cleared or the activity is finishing.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.MResource;
import com.pelvavik.sdk.util.SdkApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机卡支付：查询订单处理结果
 */
public class MoblieCardNextDealActivity extends Activity {
	/**
	 * Read by the polling thread on every loop; clearing it from another thread ends polling after
	 * the current sleep.
	 */
	volatile boolean isQuerying;
	int retryCount;
	TextView statusText;
	View submitButton;
	View loadingView;
	Activity parentActivity = this;
	double money;
	String orderId;
	final PaymentHandler handler = new PaymentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "mgsdk_ttw_order_dealing"));
		money = getIntent().getDoubleExtra("money", 0);
		orderId = getIntent().getStringExtra("orderid");
		statusText = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_msg"));
		submitButton = findViewById(MResource.getIdByName(this, "id", "btn_sure"));
		loadingView = findViewById(MResource.getIdByName(this, "id", "iv_circle"));
		// Rotates about the view's center, one turn per second, repeating without end.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		loadingView.startAnimation(rotate);
		isQuerying = true;
		new Thread() {
			@Override
			public void run() {
				// 每3秒查询一次订单，结果交给PaymentHandler，直到支付成功、失败或多次无应答
				while (isQuerying && !isFinishing()) {
					// A null result, from no data or bad JSON, is sent too, so the handler also
					// sees failed queries.
					handler.obtainMessage(10, queryOrder()).sendToTarget();
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						// An interrupt ends polling at once.
						return;
					}
				}
			}
		}.start();
	}

	ApiResponse queryOrder() {
		// Runs on the polling thread; returns null when the request yields no data or the body is
		// not valid JSON.
		String data = SdkApiClient.getInstance(this).requestOrderInfo(YTAppService.mgAppId, orderId);
		if (data == null) {
			return null;
		}
		try {
			ApiResponse response = new ApiResponse();
			response.parseSimple(new JSONObject(data));
			return response;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	void onPayFailed() {
		Toast.makeText(this, "订单处理失败！", Toast.LENGTH_SHORT).show();
	}
}
