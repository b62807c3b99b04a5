/*
 * Groups the three parts of a quote submission: the seller matching record, the aggregate figures
 * held in an OrderExtraInfo, and one HrdQuotation per item line.
 */
package com.melbeza.steel.im.model;

import java.util.List;

/**
 * *
 * 提交报价物料集合,需要拼接成一个大的商品类
 */
public class HrdCommitParam {

    /**
     * hrdDemandMatching : {"id":"","contacts":"","telephone":"","demandId":""}
     * hrdQuotationAggregate : {"id":"","demandId":"","hrdDemandMatchingId":"","status":0,"content":"","discountPrice":0,"freight":0}
     * hrdQuotations : [{"id":"","demandId":"","hrdDemandMatchingId":"","nowPrice":"","steelMaterialId":"","steelWorks":"","steelMateralSkuId":"","amount":0}]
     */

    public HrdDemandMatching hrdDemandMatching;
    public OrderExtraInfo hrdQuotationAggregate;
    public List<HrdQuotation> hrdQuotations;
}
