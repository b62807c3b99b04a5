/*
 * Opens the goods-info edit screen from the trade-order header, passes it the order's product
 * list, and asks for a result.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.order.model.TradeOrderModel;

import java.io.Serializable;

class GoodsInfoModifyClickListener implements View.OnClickListener{
    final TradeOrderModel model;
    final TradeOrderAdapter.TradeOrderHeaderViewHolder holder;
    GoodsInfoModifyClickListener(TradeOrderAdapter.TradeOrderHeaderViewHolder holder, TradeOrderModel model){
        this.holder = holder;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        UmengTracker.trackGoodsInfoEditClick();
        // The view's context builds the intent and, cast to Activity, starts it for result with
        // request code 3000, so the view must sit inside an Activity.
        Intent i = new Intent(v.getContext(), GoodsInfoModifyActivity.class);
        // The cast requires the product list's runtime type to be Serializable; otherwise it
        // throws ClassCastException.
        Serializable productList = (Serializable) model.getOrderProductInfo().getProductList();
        i.putExtra("product_list", productList);
        ((Activity) v.getContext()).startActivityForResult(i, 3000);
    }
}
