/*
 * Bean that gathers what is saved for one evaluation: a target and owner id, the evaluation and
 * target types, and a list of chosen reasons. Each reason is a ReasonListBean pairing a numeric
 * reason id with a free-text remark. Every setter stores the reference it is given and every
 * getter returns it unchanged.
 */
package com.melbeza.steel.im.model;

import java.util.List;

public class EvaluateSaveModel {

    private String targetId;
    private int evaluateType;
    private String ownerId;
    private int targetType;
    /**
     * Null until setReasonList runs; the setter keeps the caller's own list, so later edits to
     * that list show up here.
     */
    private List<ReasonListBean> reasonList;

    public String getTargetId() {
        return targetId;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getTargetType() {
        return targetType;
    }

    public List<ReasonListBean> getReasonList() {
        return reasonList;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setReasonList(List<ReasonListBean> reasonList) {
        this.reasonList = reasonList;
    }

    /**
     * Static nested class, so reasons can be built on their own and then handed to setReasonList.
     */
    public static class ReasonListBean {

        private int reasonId;
        private String reasonRemark;

        public int getReasonId() {
            return reasonId;
        }

        public String getReasonRemark() {
            return reasonRemark;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }

        public void setReasonRemark(String reasonRemark) {
            this.reasonRemark = reasonRemark;
        }
    }
}
