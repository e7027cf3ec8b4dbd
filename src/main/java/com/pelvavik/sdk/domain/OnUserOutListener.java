/*
 * Game-side logout callback; each outcome carries a code and a message.
 */
package com.pelvavik.sdk.domain;

public interface OnUserOutListener {
	void useroutSuccess(int code, String msg);

	void useroutFail(int code, String msg);
}
