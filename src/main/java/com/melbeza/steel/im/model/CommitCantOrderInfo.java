/*
 * Plain getter/setter holder for the data sent when a demand cannot be quoted: a reason id, a
 * demand id and a matching id, plus an operation type.
 */
package com.melbeza.steel.im.model;

/**
 *
 * 不能报价是传输
 */
public class CommitCantOrderInfo {

    /**
     * operateType : canNotQuata : reasonId :
     */
    private String reasonId;
    private String demandId;
    /**
     * Preset so callers need to fill only the three ids; setOperateType can replace it.
     */
    private String operateType = "canNotQuata";
    private String matchingId;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getMatchingId() {
        return matchingId;
    }

    public void setMatchingId(String matchingId) {
        this.matchingId = matchingId;
    }
}
