/*
 * Game-side account switch callback; LoginView calls switchCancel on back and switchFailed on
 * empty input.
 */
package com.pelvavik.sdk.domain;

public interface SwitchAccountListener {
	void switchSuccess(LogincallBack logincallBack);

	void switchFailed(int code, String msg);

	void switchCancel();
}
