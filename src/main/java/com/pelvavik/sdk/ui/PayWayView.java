/*
 * Grid adapter and click handler for the charge screen's payment choices. The constructor adds
 * each channel whose intent flag is 1, clears every channel's selection and attaches itself to the
 * grid. A tap records the channel code and marks only that channel; setPayChecked switches labels
 * to show each channel's amount. Selection lives on the shared static PayChannel values, so it is
 * reset for each new charge screen.
 */
package com.pelvavik.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面的支付方式选择：列出服务端开启的支付方式，折扣查询成功后显示各方式的实付金额
 */
class PayWayView extends BaseAdapter implements AdapterView.OnItemClickListener {
	final ChargeActivity activity;
	final List<PayChannel> channels = new ArrayList<PayChannel>();
	/**
	 * Stays "checkpay" until the first tap.
	 */
	String selectedCode = "checkpay";
	boolean payChecked;

	PayWayView(ChargeActivity activity, GridView gridView) {
		this.activity = activity;
		Intent intent = activity.getIntent();
		// Insertion order here is the grid order; a missing extra reads as 0 and hides the
		// channel.
		addIfOpen(PayChannel.MGPTB, intent.getIntExtra("ptb", 0));
		addIfOpen(PayChannel.WXPAY, intent.getIntExtra("wxpay", 0));
		addIfOpen(PayChannel.ALIPAY, intent.getIntExtra("alipay", 0));
		addIfOpen(PayChannel.WFT_WXPAY, intent.getIntExtra("wftWxpay", 0));
		addIfOpen(PayChannel.WFT_ALIPTY, intent.getIntExtra("alipaywap", 0));
		PayChannel.deselectAll();
		gridView.setAdapter(this);
		gridView.setOnItemClickListener(this);
	}

	private void addIfOpen(PayChannel channel, int open) {
		if (open == 1) {
			channels.add(channel);
		}
	}

	void setPayChecked(boolean checked) {
		payChecked = checked;
		notifyDataSetChanged();
	}

	public int getCount() {
		return channels.size();
	}

	public Object getItem(int position) {
		return channels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and then reused by the grid.
			convertView = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "mgsdk_sdk_charge_item"), null);
		}
		PayChannel channel = channels.get(position);
		((ImageView) convertView.findViewById(MResource.getIdByName(activity, "id", "img_alipay")))
				.setImageResource(MResource.getIdByName(activity, "drawable", channel.iconName));
		((TextView) convertView.findViewById(MResource.getIdByName(activity, "id", "tv_pay_type")))
				.setText(payChecked && channel.amount > 0 ? channel.displayName + "（" + channel.amount + "元）" : channel.displayName);
		convertView.findViewById(MResource.getIdByName(activity, "id", "img_check_pay"))
				.setVisibility(channel.selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedCode = channels.get(position).code;
		PayChannel.selectOnly(selectedCode);
		notifyDataSetChanged();
	}
}
