/*
 * Passes the weight-type picker to the trade-order presenter: a chosen type goes to
 * setLogWeightStyle, and closing the picker calls presenter.detachView.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.cache.PickerDialog;
import com.melbeza.steel.order.model.TradeOrderModel;

class TradeOrderWeightTypeSelectListener implements PickerDialog.PickerListener<TradeOrderModel.EWeightType>{
    final TradeOrderCreateActivity activity;
    TradeOrderWeightTypeSelectListener(TradeOrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(TradeOrderModel.EWeightType type) {
        activity.presenter.setLogWeightStyle(type);
    }

    @Override
    public void onDismiss() {
        activity.presenter.detachView();
    }
}
