/*
 * Joins one demand with its supplier matching, quote aggregate and a single steel material entry.
 * The string ids start empty, while the object fields start null.
 */
package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 包含需求基本信息、钢材信息及报价信息
 */

public class HrdDemandModel {
    public String contacts = "";
    public String demandId = "";
    public String id = "";
    public OrderExtraInfo hrdQuotationAggregate;
    public HrdDemand hrdDemand;
    public String sellerAccountId = "";
    public String sellerMemberId = "";
    public String telephone = "";
    public String virtualId = "";
    public int status;
    public SteelMaterial hrdSteelMaterials;
}
