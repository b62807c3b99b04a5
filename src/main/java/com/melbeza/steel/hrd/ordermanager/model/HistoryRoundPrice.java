/*
 * Public-field holder for one quote round: per-SKU totals, content, freight, discount and round
 * number.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

public class HistoryRoundPrice {
    public List<SkuTotalPriceList> skuTotalPriceList;
    public String content;
    public String freight;
    public String hrdQuotationAggregateId;
    public String id;
    public String discountPrice;
    public int round;
    public String roundIsPrice;
    public String quoteTime; //报价时间
}
