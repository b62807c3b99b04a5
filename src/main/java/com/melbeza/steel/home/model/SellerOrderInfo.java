/*
 * Declares three private order counts with no accessors or methods.
 */
package com.melbeza.steel.home.model;

public class SellerOrderInfo {
    private int quotedPriceDemand;//已报价订单
    private int waitPriceDemand;//待报价订单
    private int trade;//已成交订单
}
