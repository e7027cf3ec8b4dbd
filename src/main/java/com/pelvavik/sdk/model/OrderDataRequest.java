/*
 * Holder for an order-data submission: task, account, order number and signature.
 */
package com.pelvavik.sdk.model;

/**
 * 提交订单数据的请求
 */
public class OrderDataRequest {
    public String task;
    public String accountNo;
    public String orderNo;
    public String sign;
}
