/*
 * Reports a game role's profile to the server off the UI thread and logs the server's reply. The
 * profile covers id, name, level, zone, balance, VIP level, gender and creation time. The
 * constructor captures every value once. doInBackground passes them unchanged to
 * SdkApiClient.requestRoleInfo, and onPostExecute receives that result on the UI thread.
 */
package com.pelvavik.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;
import com.pelvavik.sdk.util.SdkLog;

/**
 * 上报游戏角色数据
 */
class GameRoleTask extends AsyncTask<Void, Void, ApiResponse> {

    final YTSDKManager manager;
    final Context context;
    /**
     * All values stay as the caller's strings; none is parsed or checked here.
     */
    final String roleId, roleName, roleLevel, zoneId, zoneName, balance, vipLevel, gender, roleCTime;
    /**
     * Passed to requestRoleInfo together with roleCTime; the client decides how the flag is used.
     */
    final boolean isUploadCTime;

    GameRoleTask(YTSDKManager manager, Context context, String roleId, String roleName, String roleLevel,
                 String zoneId, String zoneName, String balance, String vipLevel, String gender,
                 String roleCTime, boolean isUploadCTime) {
        this.manager = manager;
        this.context = context;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.balance = balance;
        this.vipLevel = vipLevel;
        this.gender = gender;
        this.roleCTime = roleCTime;
        this.isUploadCTime = isUploadCTime;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return SdkApiClient.getInstance(context).requestRoleInfo(roleId, roleName, roleLevel, zoneId, zoneName,
                balance, vipLevel, gender, roleCTime, isUploadCTime);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        // A null response logs nothing, and no caller is notified of the outcome either way.
        if (response != null) {
            SdkLog.log("角色上报 code=" + response.code + " " + response.message);
        }
    }
}
