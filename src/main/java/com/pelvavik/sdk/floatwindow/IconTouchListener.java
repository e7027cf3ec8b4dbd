/*
 * Drags the collapsed float icon. Touch down cancels the hide timer and restores the full icon,
 * move places the window under the finger, and lifting snaps it back to the right edge and
 * restarts the timer.
 */
package com.pelvavik.sdk.floatwindow;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class IconTouchListener implements View.OnTouchListener {
    final FloatManager manager;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
          switch (event.getAction()) {
          // 当触屏时
              case MotionEvent.ACTION_DOWN:
            	  manager.handler.post(new RestoreIconRunnable(this));
                  break;
              
              case MotionEvent.ACTION_MOVE:
                  FloatManager.layoutParams.alpha = 10f;
                  // x is the gap from the right edge: a 1080 screen, finger at 900 and a 120-wide
                  // icon give 1080 - 900 - 60 = 120.
                  FloatManager.layoutParams.x = manager.screenWidth - (int) event.getRawX() - manager.floatIcon.getMeasuredWidth() / 2;
                  Log.i("FloatActivity", "RawX" + event.getRawX());
                  Log.i("FloatActivity", "X" + event.getX());
                  FloatManager.layoutParams.y = (int) event.getRawY() + manager.statusBarHeight / 2 - manager.screenHeight / 2 - manager.floatIcon.getMeasuredHeight() / 2;
                  System.out.println("wmParams.x" + FloatManager.layoutParams.x);
                  FloatManager.windowManager.updateViewLayout(FloatManager.floatView, FloatManager.layoutParams);
                  break;
              case MotionEvent.ACTION_UP:
                  // Snaps unless the finger lifts within half an icon width of the right edge; a
                  // finger at 500 gives 560 < 1080, so x becomes 0.
                  if ((int) event.getRawX() + manager.floatIcon.getMeasuredWidth() / 2 < manager.screenWidth) {
                	  FloatManager.layoutParams.x = 0;
                      FloatManager.windowManager.updateViewLayout(FloatManager.floatView, FloatManager.layoutParams);
                  } 
                  manager.resetHideTimer();
                  break;
          }
          return false;
      }
      
    IconTouchListener(FloatManager mgr) {
    	super();
    	manager = mgr;
    }
  }
