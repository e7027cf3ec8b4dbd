/*
 * Plain holder of product fields, with the price kept as a String.
 */
package com.pelvavik.sdk.model;

public class ProductInfo {

    /**
     * 商品ID
     */
    public String productId;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * 商品描述
     */
    public String productDesc;
    /**
     * 商品价格
     */
    public String productPrice;

}
