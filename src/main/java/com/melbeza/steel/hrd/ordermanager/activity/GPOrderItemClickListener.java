/*
 * Opens the grab-order detail screen for a tapped row of the GP order hall, passing the row's id
 * as the demand_id extra after logging the click; long presses do nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.im.tracking.UmengTracker;

class GPOrderItemClickListener implements OnItemClickListener {

    final GPOrderHallActivity activity;

    GPOrderItemClickListener(GPOrderHallActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes the activity's orders list directly, so it must equal the row's position in
        // that list.
        String demandId = this.activity.orders.get(pos).getId();
        UmengTracker.trackDemandListClick(demandId);
        Intent intent = new Intent(this.activity.getApplication(), GrabOrderDetailActivityV2.class);
        intent.putExtra("demand_id", demandId);
        this.activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }
}
