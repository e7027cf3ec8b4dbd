/*
 * Game-side payment callback: success with details, or an error.
 */
package com.pelvavik.sdk.domain;

public interface OnPaymentListener {
	void paymentSuccess(PaymentCallbackInfo callbackInfo);

	void paymentError(PaymentErrorMsg errorMsg);
}
