package com.melbeza.steel.hrd.my_inquire.model;

/**
 * 线下成交单据
 */
public class OffLineBillInfo {

    private String gmtCreated;
    private int status;

    public String getGmtCreated() {
        return gmtCreated;
    }

    public int getStatus() {
        return status;
    }
}
