/*
 * Item click handler for the order result list. It opens GrabOrderDetailActivityV2 for the tapped
 * order, passing the order's id as "demand_id"; long clicks do nothing.
 */
package com.melbeza.steel.hrd.demand;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;

class OrderItemClickListener implements OnItemClickListener{
    final GrabOrderSearchResultActivity activity;
    OrderItemClickListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position) {
        // The id is read from activity.orders at click time, so it reflects the list as it stands
        // when tapped.
        String id = activity.orders.get(position).getId();
        //进入询价单详情
        Intent intent = new Intent(activity.getApplication(), GrabOrderDetailActivityV2.class);
        intent.putExtra("demand_id", id);

        activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
