package com.melbeza.steel.hrd.ordermanager.model;

/**
 * steelWorks            所生产钢厂
 * quoteWeightWay        报价方式
 * priceWithoutFreight   不含运费报价
 * priceWithFreight      含运费报价
 * supplyWeight          供应数量
 * warehouseId           仓库id
 * warehouse             仓库
 * remarks               备注
 */
public class GPSkuCardFactoryInfo {
    /**
     * Field meanings are listed in the class comment. Prices and weight are doubles, unlike the
     * String prices in HistoryRoundPrice.
     */
    public double priceWithFreight;
    public double priceWithoutFreight;
    public int quoteWeightWay;
    public String remarks;
    public String steelWorks;
    public double supplyWeight;
    public String warehouse;
    public long warehouseId;
}
