/*
 * Stand-in for the channel aggregator's pay request.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {
	public boolean isCharge;
	public int unitPrice;
	public int defaultCount;
	public String itemName;
	public SFOnlinePayResultListener payCallback;
}
