/*
 * Click handler for the order list footer: each click records a tracking event, then starts
 * GrabOrderHallActivity through the owning OrderListWidget, using the widget's context and
 * launching the intent in a new task.
 */
package com.melbeza.steel.home.widget;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class OrderHallClickListener implements View.OnClickListener {
    final OrderListWidget widget;

    OrderHallClickListener(OrderListWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.demandHallMoreClick();
        Intent intent = new Intent(widget.getContext(), GrabOrderHallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widget.startActivity(intent);
    }
}
