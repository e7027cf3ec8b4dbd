/*
 * Stand-in for the channel aggregator's charger base: createOrder makes a fresh order id and hands
 * the order on to DoAfter.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

public abstract class Charger implements ICharger {

	protected void createOrder(Context context, PayInfo info, DoAfter doAfter, Object extra) {
		SFOrder order = new SFOrder();
		order.orderId = UUID.randomUUID().toString().replace("-", "");
		doAfter.afterSuccess(order);
	}
}
