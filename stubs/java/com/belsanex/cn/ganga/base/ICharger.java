/*
 * Stand-in for the channel aggregator's charger type.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface ICharger {
	void pay(Context context, PayInfo info);

	void charge(Context context, PayInfo info);
}
