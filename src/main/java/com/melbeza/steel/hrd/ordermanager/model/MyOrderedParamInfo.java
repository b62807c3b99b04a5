/*
 * Builds the request for one page of the seller's order list: page number and size, a status flag
 * that is normally one of the FLAG constants, and optional filters. setFlag does not check the
 * flag, so any string is stored as given.
 */
package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 我的接单列表请求参数
 */
public class MyOrderedParamInfo {
    /**
     * Values meant for setFlag; each one selects a single status bucket of demands.
     */
    public static final String FLAG_WAIT_PRICE_DEMAND = "waitPriceDemand"; //待报价需求
    public static final String FLAG_QUOTED_PRICE_DEMAND = "quotedPriceDemand"; //待确认需求
    public static final String FLAG_TRADE = "trade"; //成交需求
    public static final String FLAG_INVALID = "expireDemand"; //失效需求
    public static final String FLAG_NOT_TRADE = "notTrade"; //超轮次未成交需求
    public static final String FLAG_ALL_DEMAND = "allDemand"; //我的所有需求

    /**
     * page and pageSize stay 0 unless set.
     */
    private int page;
    private int pageSize;
    private String flag; //筛选条件 trade 成交 待确认 quotedPriceDemand; 待报价 waitPriceDemand, expireDemand 失效，notTrade 超轮次未成交
    private String quoteSource;
    /**
     * Boxed Boolean, so it has three states: true for exclusive, false for ordinary and null for
     * no filter. isSpecialInviteFlag can therefore return null, and unboxing that null into a
     * boolean throws.
     */
    private Boolean specialInviteFlag; //专属派发 = true; 普通派发 = false; 不限 = null
    /**
     * complainFlag is also boxed and starts as null, while complainCountFlag and gpQueryFlag are
     * primitives that start false.
     */
    private Boolean complainFlag;
    private boolean complainCountFlag = false;
    private boolean gpQueryFlag;

    public String getFlag() {
        return flag;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getQuoteSource() {
        return quoteSource;
    }

    public boolean isComplainCountFlag() {
        return complainCountFlag;
    }

    public Boolean isComplainFlag() {
        return complainFlag;
    }

    public boolean isGpQueryFlag() {
        return gpQueryFlag;
    }

    public Boolean isSpecialInviteFlag() {
        return specialInviteFlag;
    }

    public void setComplainCountFlag(boolean complainCountFlag) {
        this.complainCountFlag = complainCountFlag;
    }

    public void setComplainFlag(Boolean complainFlag) {
        this.complainFlag = complainFlag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGpQueryFlag(boolean gpQueryFlag) {
        this.gpQueryFlag = gpQueryFlag;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuoteSource(String quoteSource) {
        this.quoteSource = quoteSource;
    }

    public void setSpecialInviteFlag(Boolean specialInviteFlag) {
        this.specialInviteFlag = specialInviteFlag;
    }
}
