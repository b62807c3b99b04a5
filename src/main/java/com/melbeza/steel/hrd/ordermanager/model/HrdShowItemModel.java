package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

/**
 * 询价单的展示状态和可做的操作
 */
public class HrdShowItemModel {

    private int itemStatus;
    private List<OrderOprationModel> operateActions;

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public List<OrderOprationModel> getOperateActions() {
        return operateActions;
    }
}
