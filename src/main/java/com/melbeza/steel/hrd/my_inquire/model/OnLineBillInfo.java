package com.melbeza.steel.hrd.my_inquire.model;

/**
 * 线上订单
 */
public class OnLineBillInfo {

    private String id;
    private String sumPayment;
    private String statusDescription;
    private int payType;
    private long gmtCreate;

    public String getId() {
        return id;
    }

    public String getSumPayment() {
        return sumPayment;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public int getPayType() {
        return payType;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }
}
