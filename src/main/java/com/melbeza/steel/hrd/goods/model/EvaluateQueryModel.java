/*
 * Holds the result of an evaluation query: two boolean switches, countLimit and display, and a
 * nested VoBean with a creation time, two integer codes and a list of reasons. Each class only
 * stores and returns its fields with no checks or conversions, so every value is exactly what was
 * last set.
 */
package com.melbeza.steel.hrd.goods.model;

import java.util.List;

public class EvaluateQueryModel {

    /**
     * Null until setVo is called, so callers reading vo fields must check it first.
     */
    private VoBean vo;
    private boolean countLimit;
    private boolean display;

    public VoBean getVo() {
        return vo;
    }

    public boolean isCountLimit() {
        return countLimit;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setCountLimit(boolean countLimit) {
        this.countLimit = countLimit;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setVo(VoBean vo) {
        this.vo = vo;
    }

    public static class VoBean {

        /**
         * Kept as a raw long; no conversion to a date happens here.
         */
        private long gmtCreate;
        private int cancelStatus;
        private int type;
        /**
         * Null until setReasonList is called. The list is stored and returned by reference, so
         * changes made by the caller show through.
         */
        private List<ReasonListBean> reasonList;

        public int getCancelStatus() {
            return cancelStatus;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public List<ReasonListBean> getReasonList() {
            return reasonList;
        }

        public int getType() {
            return type;
        }

        public void setCancelStatus(int cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setReasonList(List<ReasonListBean> reasonList) {
            this.reasonList = reasonList;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One reason entry: a numeric id and two strings, remark and desc.
         */
        public static class ReasonListBean {

            private int reasonId;
            private String reasonRemark;
            private String reasonDesc;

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
    }
}
