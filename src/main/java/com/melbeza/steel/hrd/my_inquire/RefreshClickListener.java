/*
 * Click handler that records a create-demand event with the tracker and calls openDemandCreate on
 * the activity, passing false.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class RefreshClickListener implements View.OnClickListener {
    final MyInquireActivity activity;

    RefreshClickListener(MyInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackCreateDemandClick();
        activity.openDemandCreate(false);
    }
}
