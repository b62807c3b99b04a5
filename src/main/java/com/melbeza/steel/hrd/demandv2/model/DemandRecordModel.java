package com.melbeza.steel.hrd.demandv2.model;

/**
 * 历史询价单数量，getDemandRecordCount 的返回值
 */
public class DemandRecordModel {
    private int count;

    public int getCount() {
        return count;
    }
}
