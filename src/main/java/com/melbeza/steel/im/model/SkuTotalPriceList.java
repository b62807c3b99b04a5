/*
 * Per-SKU price entry inside a history round, with the price held as text.
 */
package com.melbeza.steel.im.model;

public class SkuTotalPriceList {

    /**
     * remarks :
     * skuId :
     * skuPrice :
     * steelWorks :
     */

    public String remarks;
    public String skuId;
    public String skuPrice;
    public String steelWorks;

}
