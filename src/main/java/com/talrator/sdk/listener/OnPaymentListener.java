/*
 * Payment outcome: a PaymentResult on success, or a code, a message and a further string.
 */
package com.talrator.sdk.listener;

public interface OnPaymentListener {
	void onPaySuccess(PaymentResult result);

	void onPayFailure(int code, String msg, String surPrice);
}
