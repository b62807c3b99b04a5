/*
 * Holds the cancel status, creation time and reason texts of one complaint as plain fields with
 * getters and setters. Nothing is checked or defaulted, so an unset status or time reads as 0 and
 * an unset text reads as null.
 */
package com.melbeza.steel.hrd.model;

public class ComplaintDetailInfo {
    /**
     * cancelStatus : 1000
     * gmtCreate : 1425978073000
     * reasonDescription : 质量有问题
     * reasonTypeDesc : 质量问题
     */

    private int cancelStatus;
    /**
     * This is a long rather than an int because the sample value in the note above is larger than
     * the int range.
     */
    private long gmtCreate;
    private String reasonDescription;
    private String reasonTypeDesc;

    public int getCancelStatus() {
        return cancelStatus;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public String getReasonTypeDesc() {
        return reasonTypeDesc;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public void setReasonTypeDesc(String reasonTypeDesc) {
        this.reasonTypeDesc = reasonTypeDesc;
    }
}
