/*
 * Finishes the order list activity when the view it is attached to is clicked.
 */
package com.melbeza.steel.order;

import android.view.View;

class OrderListCloseClickListener implements View.OnClickListener {
    final OrderListActivity activity;
    OrderListCloseClickListener(OrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
