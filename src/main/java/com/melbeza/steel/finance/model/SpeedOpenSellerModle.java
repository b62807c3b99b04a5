package com.melbeza.steel.finance.model;

/**
 * 卖家极速开通赊销的提交参数
 */
public class SpeedOpenSellerModle {

    private String companyName;
    private String personId;
    private String personName;
    private String phoneNo;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
