package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 邀请报价的询价单
 */
public class InvitedOrderInfo {

    private String demandId;

    public String getDemandId() {
        return demandId;
    }
}
