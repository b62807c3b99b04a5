/*
 * Carries the request body that reports an order cannot be taken: the demand and matching it
 * concerns, the chosen reason id and a free-text explanation. The operate type comes preset, so
 * callers normally set only the ids and the description.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class CommitCantOrderInfo {
    private String demandId;
    private String matchingId;
    private String reasonId;
    private String description; //不能接单原因说明
    /**
     * Preset to a fixed value, and setOperateType replaces it.
     */
    private String operateType = "canNotQuata";

    public String getDemandId() {
        return demandId;
    }

    public String getDescription() {
        return description;
    }

    public String getMatchingId() {
        return matchingId;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMatchingId(String matchingId) {
        this.matchingId = matchingId;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }
}
