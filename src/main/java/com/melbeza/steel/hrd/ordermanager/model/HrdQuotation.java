package com.melbeza.steel.hrd.ordermanager.model;

public class HrdQuotation {
    public String demandId = ""; //采购需求Id
    public String hrdDemandMatchingId = "";
    /**
     * id has no default and may be null, unlike the other id fields, which start as "".
     */
    public String id;
    public String nowPrice = ""; //钢价
    public String steelMateralSkuId = ""; //钢材sku id
    public String steelMaterialId = ""; //物料id
    public double supplyWeight; //供应吨位
    public String steelWorks;//所生产钢厂
    public int quoteWeightWay;//报价方式
    public double priceWithoutFreight;//无运费
    public double priceWithFreight;//含运费
    public long warehouseId;//仓库id
    public String warehouse;//仓库
    public String remarks;//备注
    /**
     * amount and the prices are doubles, while nowPrice is a String.
     */
    public double amount;//总计
}
