/*
 * Stand-in for the channel aggregator's order.
 */
package com.belsanex.cn.ganga.base;

public class SFOrder {
	public String orderId;
}
