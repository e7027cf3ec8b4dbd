/*
 * Stand-in for the channel aggregator's order callback type.
 */
package com.belsanex.cn.ganga.base;

public interface DoAfter {
	void afterFailed(String orderInfo, Exception e);

	void afterSuccess(SFOrder order);
}
