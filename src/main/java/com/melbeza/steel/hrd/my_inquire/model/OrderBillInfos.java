/*
 * Groups order bills: the online orders as a list and the offline order as a single object. Both
 * stay null until set.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

public class OrderBillInfos {

    /**
     * Held as a list rather than one object, so several online orders can coexist.
     */
    private List<OnLineBillInfo> onlineOrder;
    private OffLineBillInfo offlineOrder;

    public List<OnLineBillInfo> getOnlineOrder() {
        return onlineOrder;
    }

    public void setOnlineOrder(List<OnLineBillInfo> onlineOrder) {
        this.onlineOrder = onlineOrder;
    }


    public OffLineBillInfo getOfflineOrder() {
        return offlineOrder;
    }

    public void setOfflineOrder(OffLineBillInfo offlineOrder) {
        this.offlineOrder = offlineOrder;
    }

}
