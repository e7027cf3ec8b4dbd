/*
 * Public-field record passed to onPaySuccess, holding the amount as text plus a message.
 */
package com.talrator.sdk.listener;

public class PaymentResult {
	public String money;
	public String msg;
}
