package com.melbeza.steel.im.model;

/**
 * 报价设置中被拒绝报价的买家；status 为本地状态 original / loading / complete。
 */
public class RejectCompanyInfo {
    private String memberId;
    private String companyName;
    private String mobile;
    private String status;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
