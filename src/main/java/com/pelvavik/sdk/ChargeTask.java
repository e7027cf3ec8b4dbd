/*
 * Fetches the game's enabled payment channels on a worker thread, then on the main thread either
 * opens ChargeActivity with the role, product and channel flags as intent extras, or shows a
 * toast. Only a PayStatus with status 1 opens the activity. The payment listener is not put in the
 * intent; it is stored in the static ChargeActivity.paymentListener just before launch. Both
 * branches end by dismissing the loading dialog.
 */
package com.pelvavik.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.domain.OnPaymentListener;
import com.pelvavik.sdk.model.PayStatus;
import com.pelvavik.sdk.ui.ChargeActivity;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.SdkApiClient;

/**
 * 异步加载充值弹窗
 */
class ChargeTask extends AsyncTask<Void, Void, PayStatus> {

    final YTSDKManager manager;
    final Context context;
    final OnPaymentListener listener;
    final String roleId, roleName, roleLevel, serverId;
    final int money;
    final String productName, productDesc, attach;

    ChargeTask(YTSDKManager manager,
               Context context,
               OnPaymentListener listener,
               String roleId, String roleName, String roleLevel, int money,
               String serverId,
               String productName, String productDesc, String attach) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.money = money;
        this.serverId = serverId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.attach = attach;
    }

    @Override
    protected PayStatus doInBackground(Void... params) {
        // The game id comes from the static YTAppService.mgGameId, so it must be set before
        // execute(). A null result is handled in onPostExecute as a server failure.
        return SdkApiClient.getInstance(this.context).requestGamePayTypes(YTAppService.mgGameId);
    }

    protected void onPostExecute(PayStatus status) {
        // Example: status 1 launches the activity; status 0 toasts status.getMessage(); a null
        // status toasts the fixed fallback text.
        if (null != status && status.getStatus() == 1) {
            Intent intent = new Intent(context, ChargeActivity.class);
            // The listener goes through a static field rather than the intent, so it must be
            // assigned before startActivity.
            ChargeActivity.paymentListener = listener;
            intent.putExtra("roleid", roleId);
            intent.putExtra("rolename", roleName);
            intent.putExtra("rolelevel", roleLevel);
            intent.putExtra("money", money);
            intent.putExtra("serverid", serverId);
            intent.putExtra("productname", productName);
            intent.putExtra("productdesc", productDesc);
            // The callback URL is always sent empty from this task.
            intent.putExtra("fcallbackurl", "");
            intent.putExtra("attach", attach);
            // Each channel flag is copied unchanged from PayStatus as an int extra under its own
            // key.
            intent.putExtra("alipay", status.getAlipay());
            intent.putExtra("ptb", status.getPtb());
            intent.putExtra("wxpay", status.getWxpay());
            intent.putExtra("alipaywap", status.getAlipayWap());
            intent.putExtra("wftWxpay", status.getWftWxpay());

            // Needed because context may not be an Activity; startActivity from a non-Activity
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String message;
            if (null == status) {
                message = "服务端异常请稍候重试！";
            } else {
                message = status.getMessage();
            }

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches. An exception from dismissing is printed and ignored, so the
        // launch or toast above has already happened.
        try {
            DialogUtil.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
