/*
 * Holds one taken purchase entry: its id, the supplier company and region, the originating demand
 * id, and the create and modify times. Fields are reached only through getters and setters, which
 * apply no checks.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class HasOrderedInfo {

    private String id; //已接采购ID
    private String companyName; //供应商公司名称
    private String sellerProvince; //供应商地区
    private String demandId; //原始需求id
    /**
     * Both time fields are plain longs that read as 0 when never set, so a missing time cannot be
     * told apart from zero.
     */
    private long gmtCreate; //下单时间
    private long gmtModified;

    public String getCompanyName() {
        return companyName;
    }

    public String getDemandId() {
        return demandId;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public String getSellerProvince() {
        return sellerProvince;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSellerProvince(String sellerProvince) {
        this.sellerProvince = sellerProvince;
    }
}
