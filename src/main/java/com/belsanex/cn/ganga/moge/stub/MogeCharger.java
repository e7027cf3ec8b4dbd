/*
 * Starts purchases and top-ups: pay and charge differ only in setting info.isCharge, then both ask
 * the base Charger to create an order with this object as the callback. When the order succeeds,
 * startPay sends the amount, the stored role data and the order id to the SDK; when it fails, the
 * caller's payCallback is told.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.moge.config.ConfigData;

import java.math.BigDecimal;

public final class MogeCharger extends Charger implements DoAfter{
	/**
	 * Context and PayInfo come from the latest pay or charge call, because the order callbacks
	 * don't receive them; a new request made before the last one finishes replaces both.
	 */
	private Context context;
	PayInfo payInfo;

	@Override
    public final void pay(Context context, PayInfo info) {// 购买
        this.context = context;
		info.isCharge = false;
		payInfo = info;
		createOrder(context, info, this, null);
	}

	@Override
    public final void charge(Context context, PayInfo info) {// 充值
        this.context = context;
		info.isCharge = true;
		payInfo = info;
		createOrder(context, info, this, null);
	}

	@Override
	public final void afterFailed(String orderInfo, Exception e) {// 新建订单失败
        if (payInfo.payCallback != null)
            payInfo.payCallback.onFailed(orderInfo);
		
	}

	@Override
	public final void afterSuccess(SFOrder order) {// 新建订单成功
		if(payInfo.isCharge){//充值
			startPay(order);
		}else{//购买
			startPay(order);
		}
	}

	

	private void startPay(SFOrder order) {

		// Example: if valueOfRMBYuan returns 12.50, intValue makes price "12". The role fields are
		// whatever RoleDataExtend.setRoleData last stored, or empty strings.
		SFMoney unitMoney=SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice));
		SFMoney consumeMoney=unitMoney.multiply(new BigDecimal(payInfo.defaultCount));
		BigDecimal yuanPrice=consumeMoney.valueOfRMBYuan();

		// 支付金额单位为元
		String price = yuanPrice.intValue() + "";
		String roleId = ConfigData.getInstance().roleId;
		String zoneId = ConfigData.getInstance().zoneId;
		String roleName = ConfigData.getInstance().roleName;
		String roleLevel = ConfigData.getInstance().roleLevel;
		String productName = payInfo.itemName;
		String quantity = payInfo.defaultCount + "";
		String orderId = order.orderId;// 订单号
		
		PaymentListener payListener = new PaymentListener(this);
		// 支付方法调用
		MogeActivityStub.sdkManager.pay(context, roleId, roleName, roleLevel, price, zoneId, productName, quantity, orderId, payListener);
	}

	
}
