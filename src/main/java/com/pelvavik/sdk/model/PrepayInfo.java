/*
 * WeChat Pay prepay result: the fields the client needs to start payment, plus the order id, a
 * code and a message.
 */
package com.pelvavik.sdk.model;

/**
 * 微信支付下单结果
 */
public class PrepayInfo {
    public int code;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    /**
     * Holds the "package" field, which can't be used as a name because package is a Java keyword.
     */
    public String packageValue;
    public String sign;
    public String orderId;
    public String message;
}
