/*
 * Maps the tapped position into the host's orders list and passes that order's id as the demand_id
 * extra. It records the click with the same id and ignores long presses.
 */
package com.melbeza.steel.home;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Opens the order detail screen for the tapped order.
 */
class OrderItemClickListener implements OnItemClickListener {
    final SellerHomeFragment host;

    OrderItemClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(host.getContext(), GrabOrderDetailActivityV2.class);
        String id = host.orders.get(position).getId();
        intent.putExtra("demand_id", id);

        // The screen is started from the activity reference, so no new-task flag is set here.
        host.getActivityRef().startActivity(intent);

        // 统计商单点击事件
        UmengTracker.trackOrderClick(id);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Do nothing.
    }
}
