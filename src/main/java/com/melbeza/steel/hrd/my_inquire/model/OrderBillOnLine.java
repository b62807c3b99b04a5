package com.melbeza.steel.hrd.my_inquire.model;

/**
 * 线上订单
 */
public class OrderBillOnLine {

    private String id;
    private double sumPayment;
    private String status;
    private String createDate;

    public String getId() {
        return id;
    }

    public double getSumPayment() {
        return sumPayment;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }
}
