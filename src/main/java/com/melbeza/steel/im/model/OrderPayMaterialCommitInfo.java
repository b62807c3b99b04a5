/*
 * Bean for one payment-material entry: an id, a name and a list of image items from
 * DemandOrderForm. The list is read and written through getDemandOrderForm and setDemandOrderForm,
 * whose names differ from the payInfoFile field they use.
 */
package com.melbeza.steel.im.model;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import java.util.List;

public class OrderPayMaterialCommitInfo {

    private String id;
    private String payInfoName;
    private List<DemandOrderForm.ImageInfoBean> payInfoFile;

    /**
     * Returns the stored list itself, which is null until setDemandOrderForm runs.
     */
    public List<DemandOrderForm.ImageInfoBean> getDemandOrderForm() {
        return payInfoFile;
    }

    public String getId() {
        return id;
    }

    public String getPayInfoName() {
        return payInfoName;
    }

    public void setDemandOrderForm(List<DemandOrderForm.ImageInfoBean> payInfoFile) {
        this.payInfoFile = payInfoFile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayInfoName(String payInfoName) {
        this.payInfoName = payInfoName;
    }
}
