package com.melbeza.steel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.tracking.UmengTracker;

class
OrderItemClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    final int position;

    OrderItemClickListener(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The order is read when the click happens, using the position captured at bind, so the
        // list must not shrink between a rebind and a click.
        UmengTracker.trackDemandOfferList(adapter.orders.get(position).getDemandId());
        Intent intent = new Intent(adapter.context, GrabOrderDetailActivityV2.class);
        intent.putExtra("demand_id", adapter.orders.get(position).getDemandId());
        // Complaint orders are opened with request code 1002 and the extra_from marker; all others
        // use 1001. context must be an Activity for these calls to work.
        if (adapter.orders.get(position).isComplaint()) {
            intent.putExtra("extra_from", "from_order_manager");
            ((Activity) adapter.context).startActivityForResult(intent, 1002);
        } else {
            ((Activity) adapter.context).startActivityForResult(intent,
                    1001);
        }
    }
}
