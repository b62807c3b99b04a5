package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 卖家报价管理列表的一条询价单
 */
public class MyOrderedManagerInfo {

    private String demandId;
    private String productName;
    private boolean showPurchaseDisplay;
    private double amount;
    private String unit;
    private int skuNumber;
    private int quoteSource;
    private String tagDesc;
    private int demandTradeType;
    private String province;
    private String city;
    private String area;
    private String companyName;
    private String manufactor;
    private String material;
    private String spec;
    private int quoteRemainingTime;
    private int viewStatusCode;
    private int demandQuoteCount;
    private boolean authBuyer;
    private boolean depthAuthBuyer;
    private String buyerMemberId;
    private short sellerContactFlag;
    private boolean complaint;

    public String getDemandId() {
        return demandId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isShowPurchaseDisplay() {
        return showPurchaseDisplay;
    }

    public double getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public int getQuoteSource() {
        return quoteSource;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public int getDemandTradeType() {
        return demandTradeType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getManufactor() {
        return manufactor;
    }

    public String getMaterial() {
        return material;
    }

    public String getSpec() {
        return spec;
    }

    public int getQuoteRemainingTime() {
        return quoteRemainingTime;
    }

    public int getViewStatusCode() {
        return viewStatusCode;
    }

    public int getDemandQuoteCount() {
        return demandQuoteCount;
    }

    public boolean isAuthBuyer() {
        return authBuyer;
    }

    public boolean isDepthAuthBuyer() {
        return depthAuthBuyer;
    }

    public String getBuyerMemberId() {
        return buyerMemberId;
    }

    public short getSellerContactFlag() {
        return sellerContactFlag;
    }

    public boolean isComplaint() {
        return complaint;
    }
}
