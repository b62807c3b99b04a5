package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 每个需求的总价格信息类
 *
 */

public class SkuTotalPriceList {

    /**
     * skuId : 附属Id
     * skuPrice : 附属价格
     * remarks : 备注
     * steelWorks : 钢厂
     */

    public String skuId;
    /**
     * The price is text, so parse it before any arithmetic.
     */
    public String skuPrice;
    public String remarks;
    public String steelWorks;
}
