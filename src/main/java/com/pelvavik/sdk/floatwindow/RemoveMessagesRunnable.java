/*
 * Cancels the float window's pending hide message when posted from ItemTouchListener on touch
 * down.
 */
package com.pelvavik.sdk.floatwindow;

class RemoveMessagesRunnable implements Runnable {
	final ItemTouchListener touchListener;

	@Override
	public void run() {
		touchListener.manager.handler.removeMessages(1);
	}
	
	RemoveMessagesRunnable(ItemTouchListener listener) {
		touchListener = listener;
	}
}
