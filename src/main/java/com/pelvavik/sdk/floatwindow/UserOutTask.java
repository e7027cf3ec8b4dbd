/*
 * Logs the user out in the background by sending the user info as JSON. Back on the main thread,
 * it clears the login state, removes the float window and reports the outcome to
 * FloatManager.userOutListener.
 */
package com.pelvavik.sdk.floatwindow;

import android.os.AsyncTask;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;

import org.json.JSONObject;

class UserOutTask extends AsyncTask<Void, Void, Void> {
	 ApiResponse result  = new ApiResponse();
	 final ItemActionCallback callback;

	@Override
	protected Void doInBackground(Void... params) {
		// Marks a logout as running, so onConfirm starts no other until onPostExecute clears the
		// flag.
		callback.clickListener.manager.userOutRunning = true;
        JSONObject jo = YTAppService.userInfo.toJson();
        this.result = SdkApiClient.getInstance(callback.clickListener.manager.context).requestLogout(jo.toString());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        callback.clickListener.manager.userOutRunning = false;
        // Only code 1 counts as success; the listener receives 1 or -1 with a message and is
        // skipped when unset.
        if (result.code == 1) {
        	 YTAppService.loggedIn = false;
             YTAppService.userInfo = null;
             FloatManager.destroy();
            if(FloatManager.userOutListener!=null) {
            	FloatManager.userOutListener.useroutSuccess(1, "用户退出登录成功");
			}
        }else{
        	if(FloatManager.userOutListener!=null) {
        		FloatManager.userOutListener.useroutFail(-1, "用户退出登录失败");
			}
        }
    }
    
    UserOutTask(ItemActionCallback callback) {
		super();
		this.callback  = callback;
	}
}
