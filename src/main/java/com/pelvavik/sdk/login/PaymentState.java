/*
 * Static flag for the current payment; it keeps its value until something resets it.
 */
package com.pelvavik.sdk.login;

/**
 * 当前支付是否已成功
 */
public class PaymentState {
	public static boolean paySuccess = false;
}
