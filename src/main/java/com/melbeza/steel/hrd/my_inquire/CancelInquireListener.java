/*
 * Bottom-dialog option that cancels an inquiry through the activity reached from its owning
 * TitleBarActionListener.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libview.a.f.BottomDialog;

class CancelInquireListener implements BottomDialog.OptionCallback {
    final TitleBarActionListener owner;

    CancelInquireListener(TitleBarActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // The tracking event is sent first, then the repeal dialog opens for the activity's
        // current demandId.
        UmengTracker.trackCancelInquire();
        owner.activity.presenter.showRepealDialog(owner.activity, owner.activity.demandId);
    }
}
