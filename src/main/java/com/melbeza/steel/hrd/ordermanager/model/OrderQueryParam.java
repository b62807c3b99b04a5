/*
 * Collects the filter, sort and paging values for an order list query in one mutable object.
 * Callers set the fields through setters and read them through getters. Calling clearData returns
 * most filters to blank before a new search. A new object starts with sortFlag set to the
 * composite constant and flag set to waitPriceDemand.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

public class OrderQueryParam {
    /**
     * These are the three sort values the class names, and the sortFlag field starts at the first
     * one.
     */
    public static final String SORT_FLAG_ALL_SORT = "composite";
    public static final String SORT_FLAG_PUBLISHTIME = "publishTime";
    public static final String SORT_FLAG_QUOTEDENDTIME = "quoteEndTime";

    private
    @sortFlag
    String sortFlag = SORT_FLAG_ALL_SORT; //排序类型，默认为全部排序
    private int page;
    private boolean authBuyer;
    private String searchContent;
    private int pageSize;
    private String buyerFlag; //购买类型，例如中间人啊。私单等
    private String demandStatus; //需求状态，例如是否折磨已结束，是否逾期
    /**
     * The list is stored by reference and returned unchanged.
     */
    private List<String> cat3DisList;
    private String amountRange;
    private String unit;
    /**
     * clearData does not touch flag, purchaseDisplay or gpQueryFlag, so these keep their last set
     * values across a reset.
     */
    private String flag = "waitPriceDemand"; //需求性质
    private String purchaseDisplay;
    private String province;//查询的省份
    private String virtualId;//查询中间人的ID
    private boolean gpQueryFlag; //查询钢联

    public String getAmountRange() {
        return amountRange;
    }

    public String getBuyerFlag() {
        return buyerFlag;
    }

    public List<String> getCat3DisList() {
        return cat3DisList;
    }

    public String getDemandStatus() {
        return demandStatus;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public
    @sortFlag
    String getSortFlag() {
        return sortFlag;
    }

    public String getUnit() {
        return unit;
    }

    public String getVirtualId() {
        return virtualId;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    public boolean isAuthBuyer() {
        return authBuyer;
    }


    public void setAmountRange(String amountRange) {
        this.amountRange = amountRange;
    }

    public void setAuthBuyer(boolean authBuyer) {
        this.authBuyer = authBuyer;
    }

    public void setBuyerFlag(String buyerFlag) {
        this.buyerFlag = buyerFlag;
    }

    public void setCat3DisList(List<String> cat3DisList) {
        this.cat3DisList = cat3DisList;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }


    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSortFlag(@sortFlag String sortFlag) {
        this.sortFlag = sortFlag;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPurchaseDisplay(String purchaseDisplay) {
        this.purchaseDisplay = purchaseDisplay;
    }

    public String getPurchaseDisplay() {
        return purchaseDisplay;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setGpQueryFlag(boolean gpQueryFlag) {
        this.gpQueryFlag = gpQueryFlag;
    }

    public boolean isGpQueryFlag() {
        return gpQueryFlag;
    }

    /**
     * This annotation has no members. As declared it only labels the field, the getter and the
     * setter parameter, and it does not restrict which strings they accept.
     */
    @interface sortFlag {

    }


    /**
     * Resets the filters for a fresh query. sortFlag becomes an empty string rather than the
     * composite constant it starts with. pageSize becomes 10, while a new object starts at 0.
     * cat3DisList becomes null rather than an empty list, so readers must handle null.
     */
    public void clearData() {
        buyerFlag= "";
        demandStatus = "";
        searchContent = "";
        sortFlag = "";
        province = "";
        page = 0;
        pageSize = 10;
        cat3DisList = null;
        amountRange = "";
        unit = "";
        authBuyer = false;
        virtualId = "";
    }
}
