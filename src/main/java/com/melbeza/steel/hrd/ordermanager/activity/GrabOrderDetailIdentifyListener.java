/*
 * Button callbacks for a CommonDialog on the order detail screen. Confirm logs an event and opens
 * IdentifyStatusActivity with an extra naming where the user came from. Cancel only logs an event
 * and leaves the current screen in place.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;

import com.melbeza.steel.im.mine.IdentifyStatusActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class GrabOrderDetailIdentifyListener implements CommonDialog.ButtonListener {
    final GrabOrderDetailActivityV2 activity;

    GrabOrderDetailIdentifyListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackIdentifyDialogConfirm();
        Intent intent = new Intent(activity, IdentifyStatusActivity.class);
        intent.putExtra("extra_from_view", "buyer_into_gragdetail_identity");
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        UmengTracker.trackIdentifyDialogCancel();
    }
}
