/*
 * Bean for one evaluation reason: a text description plus an integer reason code and target type,
 * read and written through getters and setters. Both int fields stay zero until their setters run.
 */
package com.melbeza.steel.im.model;

public class EvaluateReasonModel {

    private String desc;
    private int reasonCode;
    private int targetType;

    public String getDesc() {
        return desc;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
