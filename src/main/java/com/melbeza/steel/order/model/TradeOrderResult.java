/*
 * Holds the summary of a placed trade order: the pickup method, payment cycle and method, order
 * id, amount due and product description, all as plain text. There is no logic, and any field left
 * unset stays null.
 */
package com.melbeza.steel.order.model;

import java.io.Serializable;

public class TradeOrderResult implements Serializable {
    private String pickType;//交收方式
    private String payWay;//支付周期
    private String payWayType;//支付方式
    private String orderId;//订单ID
    /**
     * The amount is kept as text, so it keeps its received form. Arithmetic needs parsing first,
     * and a null value must be handled.
     */
    private String sumPayment;//应付金额
    private String productDesc;//商品描述

    public String getOrderId() {
        return orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public String getPickType() {
        return pickType;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getSumPayment() {
        return sumPayment;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setSumPayment(String sumPayment) {
        this.sumPayment = sumPayment;
    }
}
