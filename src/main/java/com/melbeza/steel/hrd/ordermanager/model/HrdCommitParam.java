/*
 * Bundles what a quote submission carries: the quote aggregate, its line quotations, the supplier
 * matching and the demand's last-modified time.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

public class HrdCommitParam {
    public OrderExtraInfo hrdQuotationAggregate; //报价信息
    public List<HrdQuotation> hrdQuotations;
    public HrdDemandMatching hrdDemandMatching; //供应商信息
    public long demandShowGmtModified; //需求的gmtModified
    public String platForm;
}
