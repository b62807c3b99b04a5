/*
 * Handles the titlebar's right button on the order detail screen by recording a tracking event and
 * then opening the share sheet.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class OrderDetailTitlebarListener implements Titlebar.OnRightClickListener {

    final GrabOrderDetailActivityV2 activity;

    OrderDetailTitlebarListener(GrabOrderDetailActivityV2 binding) {
        activity = binding;
    }

    @Override
    public void onRightClick() {
        UmengTracker.trackTitleRightClick();
        activity.showShareSheet();
    }
}
