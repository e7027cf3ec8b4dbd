/*
 * Exit callback with no payload; it reports only success or failure.
 */
package com.talrator.sdk.listener;

public interface OnExitListener {
	void onSuccess();

	void onFailure();
}
