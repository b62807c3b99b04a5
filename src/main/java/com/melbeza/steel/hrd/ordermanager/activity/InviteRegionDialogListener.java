/*
 * Button handler for the invite-region dialog on the order detail screen: cancel only records a
 * tracking event, while confirm opens InviteRegionSettingActivity and then records its own
 * tracking event.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;

import com.melbeza.steel.im.mine.InviteRegionSettingActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class InviteRegionDialogListener implements CommonDialog.ButtonListener {
    final GrabOrderDetailActivityV2 activity;

    InviteRegionDialogListener(GrabOrderDetailActivityV2 e) {
        activity = e;
    }

    @Override
    public void onCancel() {
        UmengTracker.trackInviteRegionCancel();
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, InviteRegionSettingActivity.class);
        activity.startActivity(intent);
        UmengTracker.trackInviteRegionConfirm();
    }
}
