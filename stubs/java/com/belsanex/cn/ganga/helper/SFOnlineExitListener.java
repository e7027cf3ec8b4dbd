/*
 * Stand-in for the channel aggregator's exit listener type.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onNoExiterProvide();

	void onSDKExit(boolean isExit);
}
