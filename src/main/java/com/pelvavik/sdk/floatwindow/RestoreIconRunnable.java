/*
 * Posted on touch down of the float icon: cancels the pending hide and puts back the mgsdk_fload
 * drawable that FloatHandler swapped out.
 */
package com.pelvavik.sdk.floatwindow;

import com.pelvavik.sdk.util.MResource;

class RestoreIconRunnable implements Runnable{
	final IconTouchListener touchListener;

	@Override
	public void run() {
		touchListener.manager.handler.removeMessages(1);
		touchListener.manager.floatIcon.setImageResource(MResource.getIdByName(touchListener.manager.context, "drawable", "mgsdk_fload"));
	}
	
	RestoreIconRunnable(IconTouchListener listener) {
		touchListener = listener;
	}
}
