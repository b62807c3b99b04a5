/*
 * Click handler bound to one order row: it keeps that row's demand id, starts
 * GrabOrderDetailActivityV2 through the owning widget with the id passed as the "demand_id" extra,
 * and then records a tracking event.
 */
package com.melbeza.steel.home.widget;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.tracking.UmengTracker;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListWidget widget;
    final String demandId;

    OrderItemClickListener(OrderListWidget widget, String demandId) {
        this.widget = widget;
        this.demandId = demandId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(widget.getContext(), GrabOrderDetailActivityV2.class);
        intent.putExtra("demand_id", demandId);
        widget.startActivity(intent);
        UmengTracker.demandItemClick();
    }
}
