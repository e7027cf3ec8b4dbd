/*
 * Links the status dialog raised by PaymentTask back to payment. requestLogin runs a
 * PaymentLoginTask with the entered name and id number. retryPayment repeats the task's pay call,
 * including its payType.
 */
package com.pelvavik.sdk;

import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.LoginCallback;
import com.pelvavik.sdk.util.ResultListener;

/**
 * 支付弹框状态：登录回调
 */
class PaymentLoginCallback
        implements LoginCallback {

    final PaymentTask task;

    PaymentLoginCallback(PaymentTask task) {
        this.task = task;
    }

    @Override
    public void requestLogin(String realName, String idNumber, ResultListener resultListener) {
        new PaymentLoginTask(this, realName, idNumber, resultListener).execute(new Void[0]);
    }

    @Override
    public void retryPayment() {
        // Loading is shown again because PaymentTask dismissed it before opening the status
        // dialog. This uses the pay overload that takes attach followed by payType.
        DialogUtil.showLoading(task.context, "正在努力的加载");
        task.manager.pay(
                task.context,
                task.roleId, task.roleName, task.roleLevel, task.serverId,
                task.money,
                task.productName, task.productDesc, task.attach,
                task.payType,
                task.listener
        );
    }
}
