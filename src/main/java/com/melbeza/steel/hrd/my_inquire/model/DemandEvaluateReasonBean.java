/*
 * One selectable reason: a numeric id with description and remark text, each behind a plain getter
 * and setter.
 */
package com.melbeza.steel.hrd.my_inquire.model;

public class DemandEvaluateReasonBean {
    /**
     * reasonDesc :
     * reasonId : 1
     * reasonRemark :
     */

    private String reasonDesc;
    /**
     * The DemandEvaluateBean sample numbers these 1 through 10; nothing here checks range or
     * uniqueness.
     */
    private int reasonId;
    private String reasonRemark;

    public String getReasonDesc() {
        return reasonDesc;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }
}
