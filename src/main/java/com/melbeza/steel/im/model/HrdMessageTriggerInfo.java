/*
 * Bean carrying a business code, a business data string and the receiving member id, with a getter
 * and setter for each. The fields have no access modifier, so other classes in this package can
 * read them directly as well.
 */
package com.melbeza.steel.im.model;

public class HrdMessageTriggerInfo {

    /**
     * Zero until setBusinessCode runs.
     */
    int businessCode;
    String businessData;
    String receiveMemberId;

    public int getBusinessCode() {
        return businessCode;
    }

    public String getBusinessData() {
        return businessData;
    }

    public String getReceiveMemberId() {
        return receiveMemberId;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public void setReceiveMemberId(String receiveMemberId) {
        this.receiveMemberId = receiveMemberId;
    }
}
