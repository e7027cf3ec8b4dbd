/*
 * Handles the logout dialog's choices: cancel shows the float window again, the gift and forum
 * choices open their signed pages, and confirm starts UserOutTask.
 */
package com.pelvavik.sdk.floatwindow;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.util.UserOutCallback;

class ItemActionCallback implements UserOutCallback {
	final ItemClickListener clickListener;

	@Override
	public void onCancel() {
		FloatManager.showFloat();
    }

    @Override
    public void onOpenGift() {
    	FloatManager.hideFloat();
    	clickListener.manager.openWebPage("福利中心", clickListener.manager.buildSignedUrl("https://service.example/float/giftList.php"));
    }

    @Override
    public void onConfirm() {
    	// Does nothing when no user is logged in or a logout is already under way.
    	if (YTAppService.userInfo == null || clickListener.manager.userOutRunning) {
            return;
        }
        new UserOutTask(this).execute();
    }

	@Override
	public void onOpenForum() {
		FloatManager.hideFloat();
		clickListener.manager.openWebPage("论坛", clickListener.manager.buildSignedUrl("https://forum.example/"));
	}
	
	ItemActionCallback(ItemClickListener listener) {
		clickListener =listener;
	}
}
