/*
 * Public-field model for one quoting round, whose per-SKU prices sit in skuTotalPriceList; no
 * field has a default, so the strings and the list start null.
 */
package com.melbeza.steel.im.model;

import java.util.List;

/**
 *
 * 历史报价model
 */
public class HistoryRoundPrice {

    /**
     * id :
     * round : 0
     * hrdQuotationAggregateId :
     * quoteTime : 0
     * discountPrice :
     * freight :
     * content :
     * skuTotalPriceList : []
     */

    public String id;
    public int round;
    public String hrdQuotationAggregateId;
    public String quoteTime;
    public String discountPrice;
    public String freight;
    public String content;
    public String roundIsPrice;
    public List<SkuTotalPriceList> skuTotalPriceList;

}
