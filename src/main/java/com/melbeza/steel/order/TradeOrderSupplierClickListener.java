/*
 * Opens the seller's details page from the trade-order header after recording a click event. The
 * seller's member id and company name come from the model's account info, which must be non-null
 * when the click arrives.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.order.model.TradeOrderModel;

class TradeOrderSupplierClickListener implements View.OnClickListener {
    final TradeOrderAdapter.TradeOrderHeaderViewHolder holder;
    final TradeOrderModel model;
    TradeOrderSupplierClickListener(TradeOrderAdapter.TradeOrderHeaderViewHolder holder, TradeOrderModel model){
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackSupplierNameClick();
        SupplierDetailsWebActivity.openSupplierDetails(v.getContext(), model.getAccountInfo().getSellerMemberId(), model.getAccountInfo().getSellerCompanyName());
    }
}
