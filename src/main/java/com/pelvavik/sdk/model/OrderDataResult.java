/*
 * Code and message returned for an order-data submission.
 */
package com.pelvavik.sdk.model;

/**
 * 提交订单数据的结果
 */
public class OrderDataResult {
    public int code;
    public String message;
}
