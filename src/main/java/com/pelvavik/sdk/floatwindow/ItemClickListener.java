/*
 * Dispatches taps on the float icon and menu entries by view id. The icon expands the menu, the
 * inner item icon collapses it, and each entry hides the float window before opening its page or
 * the logout dialog.
 */
package com.pelvavik.sdk.floatwindow;

import android.view.View;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.MResource;

class ItemClickListener implements View.OnClickListener {
	 final FloatManager manager;
	 
      @Override
      public void onClick(View v) {
          if (v.getId() == manager.floatIcon.getId()) {
        	  manager.itemLayout.setVisibility(View.VISIBLE);
        	  // The gift drawable is refreshed on each expand, so a hasNewGift change from
        	  // LoadGiftTask shows the next time the menu opens.
        	  if (YTAppService.hasNewGift) {
                  manager.giftIcon.setImageResource(MResource.getIdByName(manager.context, "drawable", "mgsdk_float_gift_bg_red"));
  			} else {
  				manager.giftIcon.setImageResource(MResource.getIdByName(manager.context, "drawable", "mgsdk_float_gift_bg"));
  			}
          } else if (v.getId() == manager.floatItemIcon.getId()) {
              manager.itemLayout.setVisibility(View.GONE);
          } else if (v.getId() == manager.userLayout.getId()) {
        	  FloatManager.hideFloat();
              manager.openWebPage("用户中心", manager.buildSignedUrl("https://service.example/float/user.php"));
          } else if (v.getId() == manager.giftLayout.getId()) {
        	  FloatManager.hideFloat();
        	  manager.openWebPage("福利中心", manager.buildSignedUrl("https://service.example/float/giftList.php"));
          } else if (v.getId() == manager.serverLayout.getId()) {
        	  FloatManager.hideFloat();
        	  // The customer-service page is the one entry opened without a signed URL.
        	  manager.openWebPage("客服中心", "https://service.example/float/kefu.php");
          } else if (v.getId() == manager.bbsLayout.getId()) {
        	  FloatManager.hideFloat();
        	  manager.openWebPage("论坛", manager.buildSignedUrl("https://forum.example/"));
          } else if (v.getId() == manager.userOutLayout.getId()) {
        	  FloatManager.hideFloat();
        	  // The dialog uses FloatManager.appContext, the context from the latest getInstance
        	  // call; its callback shows the window again on cancel.
        	  DialogUtil.showUserOutDialog(FloatManager.appContext, new ItemActionCallback(this));
          }
      }
	ItemClickListener(FloatManager mgr) {
		super();
		manager = mgr;
	}
  }
