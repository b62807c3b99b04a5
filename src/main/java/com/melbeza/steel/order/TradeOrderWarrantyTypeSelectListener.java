/*
 * Passes the warranty-type picker to the trade-order presenter: a chosen type goes to
 * setWarrantBookStyle, and closing the picker calls presenter.attachView.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.cache.PickerDialog;
import com.melbeza.steel.order.model.TradeOrderModel;

class TradeOrderWarrantyTypeSelectListener implements PickerDialog.PickerListener<TradeOrderModel.EWarrantyType>{
    final TradeOrderCreateActivity activity;
    TradeOrderWarrantyTypeSelectListener(TradeOrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(TradeOrderModel.EWarrantyType type) {
        activity.presenter.setWarrantBookStyle(type);
    }

    @Override
    public void onDismiss() {
        activity.presenter.attachView();
    }
}
