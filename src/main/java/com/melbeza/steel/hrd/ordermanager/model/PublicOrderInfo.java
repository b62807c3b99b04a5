package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

/**
 * 求购大厅的一条询价单
 */
public class PublicOrderInfo {

    private String id;
    private String productName;
    private boolean showPurchaseDisplay;
    private double amount;
    private String unit;
    private int skuNumber;
    private String tagsName;
    private int tradeType;
    private String province;
    private String city;
    private String area;
    private String manufactor;
    private String material;
    private String spec;
    private int quoteNumber;
    private boolean authBuyer;
    private boolean depthAuthBuyer;
    private String companyName;
    private String buyerMemberId;
    private List<HrdNewAttachInfo> demandAttachmentVos;
    private int remainingTime;
    private int status;

    public String getId() {
        return id;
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

    public String getTagsName() {
        return tagsName;
    }

    public int getTradeType() {
        return tradeType;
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

    public String getManufactor() {
        return manufactor;
    }

    public String getMaterial() {
        return material;
    }

    public String getSpec() {
        return spec;
    }

    public int getQuoteNumber() {
        return quoteNumber;
    }

    public boolean isAuthBuyer() {
        return authBuyer;
    }

    public boolean isDepthAuthBuyer() {
        return depthAuthBuyer;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBuyerMemberId() {
        return buyerMemberId;
    }

    public List<HrdNewAttachInfo> getDemandAttachmentVos() {
        return demandAttachmentVos;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getStatus() {
        return status;
    }
}
