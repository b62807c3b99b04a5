/*
 * Bottom-dialog option that records a repeal click with the tracker, then asks the activity's
 * presenter to show the repeal dialog for the activity's demand id.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libview.a.f.BottomDialog;

class ConfirmActionListener implements BottomDialog.OptionCallback {
    final InquireInfoAndQuoteActivity activity;

    ConfirmActionListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        UmengTracker.trackRepealClick();
        activity.presenter.showRepealDialog(activity, activity.demandId);
    }
}
