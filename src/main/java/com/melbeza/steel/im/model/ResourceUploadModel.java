/*
 * Carries the attachment, customer member id, customer name and remark for a resource upload as
 * plain strings, each stored and read through its own setter and getter.
 */
package com.melbeza.steel.im.model;

public class ResourceUploadModel {
    private String attachment;
    private String customerMemberId;
    private String customerName;
    private String remark;

    public String getAttachment() {
        return this.attachment;
    }

    public String getCustomerMemberId() {
        return this.customerMemberId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Each setter stores its argument unchecked, so null or empty strings are kept and returned as
     * is by the matching getter.
     */
    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setCustomerMemberId(String customerMemberId) {
        this.customerMemberId = customerMemberId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
