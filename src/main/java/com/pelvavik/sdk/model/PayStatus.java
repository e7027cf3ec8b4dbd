/*
 * Holds a payment-channel query result. ChargeTask treats only status 1 as success, shows message
 * in a toast otherwise, and forwards each channel int as an intent extra.
 */
package com.pelvavik.sdk.model;

/**
 * 支付状态
 */
public class PayStatus {
    /**
     * 状态
     */
    private int status;
    /**
     * 信息
     */
    private String message;
    /**
     * 支付宝
     */
    private int alipay;

    /**
     * Forwarded unchanged by ChargeTask as the "ptb" extra.
     */
    private int ptb;
    /**
     * 微信
     */
    private int wxpay;
    /**
     * 支付宝网页版
     */
    private int alipayWap;

    /**
     * Forwarded unchanged by ChargeTask as the "wftWxpay" extra.
     */
    private int wftWxpay;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setPtb(int ptb) {
        this.ptb = ptb;
    }

    public int getPtb() {
        return ptb;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    public int getWxpay() {
        return wxpay;
    }

    public void setAlipayWap(int alipayWap) {
        this.alipayWap = alipayWap;
    }

    public int getAlipayWap() {
        return alipayWap;
    }

    public void setWftWxpay(int wftWxpay) {
        this.wftWxpay = wftWxpay;
    }

    public int getWftWxpay() {
        return wftWxpay;
    }
}
