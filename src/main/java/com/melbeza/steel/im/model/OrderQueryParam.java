/*
 * Getter/setter holder for a demand list query: filters, search text, sort, province and paging.
 * flag starts as "waitPriceDemand", the other strings start null, and page and pageSize start at
 * 0.
 */
package com.melbeza.steel.im.model;

public class OrderQueryParam {
    private String buyerFlag;
    private String demandStatus;
    private String searchContent;
    private String sortFlag;
    private String province;
    private int page;
    private int pageSize;
    private String flag = "waitPriceDemand";

    public String getBuyerFlag() {
        return buyerFlag;
    }

    public void setBuyerFlag(String buyerFlag) {
        this.buyerFlag = buyerFlag;
    }

    public String getDemandStatus() {
        return demandStatus;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(String sortFlag) {
        this.sortFlag = sortFlag;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Resets the filters to empty text and the paging to page 0 with 10 per page. flag is not
     * touched, so a value set through setFlag survives.
     */
    public void clearData() {
        buyerFlag = "";
        demandStatus = "";
        searchContent = "";
        sortFlag = "";
        province = "";
        page = 0;
        // A fresh object has pageSize 0, so the size is 10 only after this runs or setPageSize is
        // called.
        pageSize = 10;
    }
}
