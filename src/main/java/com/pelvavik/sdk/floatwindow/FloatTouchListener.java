/*
 * Collapses the expanded menu when a touch lands outside the float window, sets the plain idle
 * drawable without checking hasNewGift, and restarts the hide timer.
 */
package com.pelvavik.sdk.floatwindow;

import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.sdk.util.MResource;

  class FloatTouchListener implements View.OnTouchListener {
	  final FloatManager manager;

      @Override
      public boolean onTouch(View v, android.view.MotionEvent event) {
          switch (event.getAction()) {
              // Delivered because initView sets FLAG_WATCH_OUTSIDE_TOUCH on the window.
              case MotionEvent.ACTION_OUTSIDE:
            	  manager.itemLayout.setVisibility(View.GONE);
            	  manager.floatIcon.setImageResource(MResource.getIdByName(manager.context, "drawable", "mgsdk_fload_other"));
                  manager.resetHideTimer();
                  break;
          }
          // Returning false leaves the event to the view's default handling.
          return false;
      }

	FloatTouchListener(FloatManager mgr) {
		super();
		manager = mgr;
	}
  }
