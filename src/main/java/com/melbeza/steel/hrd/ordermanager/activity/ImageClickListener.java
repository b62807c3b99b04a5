/*
 * Opens the supplement screen's images in the attachment viewer, passing index + 1 as the start
 * position, so the first thumbnail (index 0) is sent as 1.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.im.tracking.AttachmentOpener;

class ImageClickListener implements View.OnClickListener {
    final SupplementActivity activity;
    final int index;

    ImageClickListener(SupplementActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AttachmentOpener.openDemandAttachment(activity, activity.imageInfos, index + 1);
    }
}
