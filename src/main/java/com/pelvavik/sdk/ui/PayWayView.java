package com.pelvavik.sdk.ui;

/**
 * 充值界面的支付方式选择
 */
class PayWayView {
	String selectedCode = "checkpay";

	void setPayChecked(boolean checked) {
	}
}
