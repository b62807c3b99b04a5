/*
 * Payload for submitting an order bill: demand and seller ids, creator role, source and image
 * attachments, all held as plain values behind getters and setters.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import java.util.List;

public class OrderBillSubmitInfo {
    /**
     * Reuses the image bean from DemandOrderForm, so attachment entries share that class's shape.
     */
    private List<DemandOrderForm.ImageInfoBean> attaches;
    private String creatorRole;
    /**
     * Ids are strings here, unlike the int demandId in DemandSupplier's matching record, so
     * copying between the two needs a conversion.
     */
    private String demandId;
    private String sellerId;
    private String source;

    public List<DemandOrderForm.ImageInfoBean> getAttaches() {
        return attaches;
    }

    public String getCreatorRole() {
        return creatorRole;
    }

    public String getDemandId() {
        return demandId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSource() {
        return source;
    }

    public void setAttaches(List<DemandOrderForm.ImageInfoBean> attaches) {
        this.attaches = attaches;
    }

    public void setCreatorRole(String creatorRole) {
        this.creatorRole = creatorRole;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
