/*
 * Forwards clicks on its view to returnProductList on GoodsInfoModifyActivity and ignores which
 * view was clicked.
 */
package com.melbeza.steel.order;

import android.view.View;

class GoodsInfoReturnClickListener implements View.OnClickListener {
    final GoodsInfoModifyActivity activity;

    GoodsInfoReturnClickListener(GoodsInfoModifyActivity goodsInfoModifyActivity) {
        this.activity = goodsInfoModifyActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.returnProductList();
    }
}
