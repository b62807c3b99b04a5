/*
 * Click handler that opens the refuse-invitation screen for the current demand, for a result with
 * request code 6, and logs tracking events before and after.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.RefuseInvitationActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class RefuseInvitationClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;

    RefuseInvitationClickListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackRefuseClick();

        Intent intent = new Intent(activity, RefuseInvitationActivity.class);
        // Any parse failure, including a non-numeric or null demandId, leaves -1 as the value
        // sent.
        long demandId = -1;
        try {
            demandId = Long.valueOf(activity.demandId);
        } catch (Exception e) {

        }
        intent.putExtra("DEMAND_ID", demandId);
        activity.startActivityForResult(intent, 6);
        activity.overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);

        UmengTracker.trackRefusePageOpen();
    }
}
