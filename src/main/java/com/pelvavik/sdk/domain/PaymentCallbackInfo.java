/*
 * Payment success data: the amount in money and a message.
 */
package com.pelvavik.sdk.domain;

public class PaymentCallbackInfo {
	public double money;
	public String msg;
}
