/*
 * Runs the float window's hide timer: when message 1 arrives, the expanded menu collapses and the
 * icon switches to the idle drawable, with the red variant chosen when YTAppService.hasNewGift is
 * set.
 */
package com.pelvavik.sdk.floatwindow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.MResource;

class FloatHandler extends Handler {
   final FloatManager manager;


  @Override
  public void handleMessage(android.os.Message msg) {
      switch (msg.what) {
          case 1:
              // Both statics are checked because the delayed message can still arrive after
              // FloatManager.destroy has set floatView to null.
              if (FloatManager.windowManager != null && FloatManager.floatView != null) {
            	  manager.itemLayout.setVisibility(View.GONE);
                  if (YTAppService.hasNewGift){
                	  manager.floatIcon.setImageResource(MResource.getIdByName(manager.context, "drawable", "mgsdk_fload_other_red"));  
                  }else{
                	  manager.floatIcon.setImageResource(MResource.getIdByName(manager.context, "drawable", "mgsdk_fload_other")); 
                  }
              }
              break;
      }
  }
  
  FloatHandler(FloatManager mgr) {
	super();
	manager = mgr;
}
}
