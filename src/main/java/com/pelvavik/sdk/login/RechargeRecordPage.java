/*
 * Recharge-record page whose construction inflates the list layout and starts PayRecordsTask. That
 * task's result string returns to showRecords on the UI thread. showRecords parses the JSON, adds
 * one inflated row per record and sets the empty-state tip. Pay-type codes are shown as names
 * taken from PayChannel.
 */
package com.pelvavik.sdk.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.sdk.ui.ChargeActivity;
import com.pelvavik.sdk.ui.PayChannel;
import com.pelvavik.sdk.util.MResource;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录界面
 */
public class RechargeRecordPage {
	final ChargeActivity activity;
	View contentView;

	public RechargeRecordPage(ChargeActivity activity) {
		this.activity = activity;
		contentView = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_charge_list"), null);
		new PayRecordsTask(this).execute(new Void[0]);
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		findView(contentView, "tv_back").setOnClickListener(listener);
	}

	private TextView findView(View view, String name) {
		return (TextView) view.findViewById(MResource.getIdByName(activity, "id", name));
	}

	/**
	 * 显示服务端返回的第一页充值记录
	 */
	void showRecords(String data) {
		ViewGroup list = (ViewGroup) contentView.findViewById(MResource.getIdByName(activity, "id", "ll_order_status"));
		// Starts empty, so an error code or a parse failure leaves length 0 and the empty tip
		// shows.
		JSONArray records = new JSONArray();
		try {
			JSONObject jo = new JSONObject(data);
			// Records are read from "b" only when "a" is 1.
			if (jo.optInt("a") == 1) {
				records = jo.getJSONArray("b");
			}
			// A malformed record throws and ends the loop; rows already added stay, and the tip
			// still uses the whole array's length.
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				View item = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_order_item"), null);
				findView(item, "tv_orderid").setText("订单号：" + record.getString("orderid"));
				findView(item, "tv_paytype").setText(payTypeName(record.getString("paytype")));
				// The amount prints as a double, so 6 shows as "6.0元".
				findView(item, "tv_order").setText(record.getDouble("amount") + "元");
				int status = record.getInt("status");
				// Status 1 means success and 0 means awaiting payment; any other value is shown as
				// failed.
				findView(item, "tv_detail").setText(status == 1 ? "充值成功" : status == 0 ? "等待支付" : "充值失败");
				// time is Unix seconds, multiplied by 1000 for Date and formatted in the device's
				// time zone.
				findView(item, "tv_date").setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(record.getLong("time") * 1000)));
				list.addView(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		findView(contentView, "tv_order_tip").setText(records.length() == 0 ? "暂无充值记录" : "");
	}

	private static String payTypeName(String code) {
		// Linear search of PayChannel; an unknown code is shown as the raw code.
		for (PayChannel channel : PayChannel.values()) {
			if (channel.code.equals(code)) {
				return channel.displayName;
			}
		}
		return code;
	}
}
