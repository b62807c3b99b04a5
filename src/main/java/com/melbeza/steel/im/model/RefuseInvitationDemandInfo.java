package com.melbeza.steel.im.model;

/**
 * 拒绝邀请页的询价单信息：可拒绝的地区、品名、材质和买家企业。
 */
public class RefuseInvitationDemandInfo {
    private String area;
    private String productName;
    private String material;
    private String companyName;
    private String memberId;

    public String getArea() {
        return area;
    }

    public String getProductName() {
        return productName;
    }

    public String getMaterial() {
        return material;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMemberId() {
        return memberId;
    }
}
