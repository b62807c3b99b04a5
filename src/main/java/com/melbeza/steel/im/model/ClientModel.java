package com.melbeza.steel.im.model;

/**
 * 报价资源的客户。
 */
public class ClientModel {
    private String memberId;
    private String companyName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
