/*
 * Stand-in for SwiftPass's H5 pay plug-in (a billing SDK, not served): it takes the request and
 * answers unpaid; no payment is ever made.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		Log.i("SwiftPass", "unpaid " + msg.getTradeType() + " " + msg.getTokenId());
	}
}
