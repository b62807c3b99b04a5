/*
 * Holds a supplier's quote metrics as getters and setters with no logic between them. Quote time,
 * average quote days and average deal rate are kept as text, and the two comparison values are
 * kept as floats. Unset text fields read back as null, and unset floats read back as 0.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class SupplierIndexModel {
    private String quotedTime; //报价时长
    private float quotedTimeContrast;//报价时长对比
    private String quotedQuration;//平均报价天数

    private float quotedQurationContrast;//报价天数对比
    private String quotedDeal;//平均成交率

    public String getQuotedTime() {
        return quotedTime;
    }

    public float getQuotedTimeContrast() {
        return quotedTimeContrast;
    }

    public String getQuotedQuration() {
        return quotedQuration;
    }

    public float getQuotedQurationContrast() {
        return quotedQurationContrast;
    }

    public String getQuotedDeal() {
        return quotedDeal;
    }

    public void setQuotedTime(String quotedTime) {
        this.quotedTime = quotedTime;
    }

    public void setQuotedTimeContrast(float quotedTimeContrast) {
        this.quotedTimeContrast = quotedTimeContrast;
    }

    public void setQuotedQuration(String quotedQuration) {
        this.quotedQuration = quotedQuration;
    }

    public void setQuotedQurationContrast(float quotedQurationContrast) {
        this.quotedQurationContrast = quotedQurationContrast;
    }

    public void setQuotedDeal(String quotedDeal) {
        this.quotedDeal = quotedDeal;
    }
}
