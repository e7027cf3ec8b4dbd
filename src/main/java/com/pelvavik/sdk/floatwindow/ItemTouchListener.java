/*
 * Drags the window by the menu's inner icon while expanded, using the same position formulas as
 * IconTouchListener; lifting also collapses the menu.
 */
package com.pelvavik.sdk.floatwindow;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
	 final FloatManager manager;
	 
      @Override
      public boolean onTouch(View v, MotionEvent event) {
          switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
            	  // Only cancels the hide timer; unlike IconTouchListener, it leaves the icon
            	  // image as it is.
            	  manager.handler.post(new RemoveMessagesRunnable(this));
                  break;
              case MotionEvent.ACTION_MOVE:
                  FloatManager.layoutParams.alpha = 10f;
                  FloatManager.layoutParams.x = manager.screenWidth - (int) event.getRawX() - manager.floatItemIcon.getMeasuredWidth() / 2;
                  Log.i("FloatActivity", "RawX" + event.getRawX());
                  Log.i("FloatActivity", "X" + event.getX());
                  // y is an offset from the vertical centre: finger at 1200, status bar 60, screen
                  // 1920 and a 120-high icon give 1200 + 30 - 960 - 60 = 210 below it.
                  FloatManager.layoutParams.y = (int) event.getRawY() + manager.statusBarHeight / 2 - manager.screenHeight / 2 - manager.floatItemIcon.getMeasuredHeight() / 2;
                  System.out.println("wmParams.x" + FloatManager.layoutParams.x);
                  // 刷新
                  FloatManager.windowManager.updateViewLayout(FloatManager.floatView, FloatManager.layoutParams);
                  break;
              case MotionEvent.ACTION_UP:
                  if ((int) event.getRawX() + manager.floatItemIcon.getMeasuredWidth() / 2 < manager.screenWidth) {
                	  FloatManager.layoutParams.x = 0;
                      FloatManager.windowManager.updateViewLayout(FloatManager.floatView, FloatManager.layoutParams);
                  }
                  // The menu collapses on every lift, drag or not, and the countdown starts over.
                  manager.itemLayout.setVisibility(View.GONE);
                  manager.resetHideTimer();
                  break;
          }
          return false;
      }
    ItemTouchListener(FloatManager mgr) {
    	super();
    	manager = mgr;
    }
  }
