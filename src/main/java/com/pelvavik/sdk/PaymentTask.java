/*
 * Asks the server, under the "SDK_PAY_POPUP" scene, whether the logged-in user must pass a popup
 * before paying with a chosen payType. On code 1 with status 1 it calls manager.pay with attach
 * and payType. On status 2 or 3 it replaces the loading dialog with a status dialog, whose
 * PaymentLoginCallback can repeat that call. A failed request dismisses loading and toasts either
 * the server message or a fallback.
 */
package com.pelvavik.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.domain.OnPaymentListener;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 异步加载支付弹框状态
 */
class PaymentTask
        extends AsyncTask<Void, Void, ApiResponse> {

    final YTSDKManager manager;
    final Context context;
    final String roleId, roleName, roleLevel, serverId;
    final String money;

    final String productName, productDesc;
    final String attach, payType;
    final OnPaymentListener listener;

    PaymentTask(YTSDKManager manager,
                Context context,
                String roleId, String roleName, String roleLevel,String serverId,
                String money, String productName, String productDesc, String attach, String payType,
                OnPaymentListener listener) {
        this.manager = manager;
        this.context = context;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.money = money;
        this.productName = productName;
        this.productDesc = productDesc;
        this.attach = attach;
        this.payType = payType;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // YTAppService.userInfo must be non-null before execute(), because its username is read
        // off the main thread.
        return SdkApiClient.getInstance(this.context).requestPopUp(
                YTAppService.userInfo.username,
                "SDK_PAY_POPUP"
        );
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        String message;
        // Example: code 1 with status 2 shows the status dialog; a null response toasts the fixed
        // text; code 0 toasts response.message.
        if (response != null && response.code == 1) {
            Log.d("status", response.status + "");
            if (response.status == 1) {
                // 没问题，继续支付
                manager.pay(context,
                        roleId,
                        roleName,
                        roleLevel,
                        serverId,
                        money,
                        productName, productDesc, attach, payType,
                        listener
                );
            } else if (response.status == 2 || response.status == 3) {
                try {
                    DialogUtil.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the static YTSDKManager.acontext and passes false; PopupStatusTask passes
                // true.
                DialogUtil.showStatusDialog(YTSDKManager.acontext, response.status, false, new PaymentLoginCallback(this));
            }
            // Code-1 responses never reach the toast. Statuses other than 1, 2 and 3 take no
            // further action.
            return;
        }
        try {
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response == null) {
            message = "服务端异常请稍候重试！";
        } else {
            message = response.message;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
