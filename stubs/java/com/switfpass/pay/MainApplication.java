/*
 * Stand-in for SwiftPass's trade type constants (a billing SDK, not served).
 */
package com.switfpass.pay;

public class MainApplication {
	public static final String PAY_NEW_ZFB_WAP = "pay.alipay.wap";
}
