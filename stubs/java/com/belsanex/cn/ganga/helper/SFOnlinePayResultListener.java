/*
 * Stand-in for the channel aggregator's pay result listener type.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String remain);

	void onFailed(String remain);

	void onOderNo(String orderNo);
}
