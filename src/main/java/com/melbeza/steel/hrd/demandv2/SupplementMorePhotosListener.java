/*
 * Picks more photos for the supplement, asking only for as many as remain under the limit. For
 * example, with two attachments already present it requests one more.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libview.a.f.BottomDialog;

class SupplementMorePhotosListener implements BottomDialog.OptionCallback {
    final DemandOrderSupplementActivity activity;

    SupplementMorePhotosListener(DemandOrderSupplementActivity demandOrderSupplementActivity) {
        this.activity = demandOrderSupplementActivity;
    }

    @Override
    public void onClick() {
        DemandOrderSupplementActivity demandOrderSupplementActivity = this.activity;
        // at most three attachments in total
        demandOrderSupplementActivity.checkPermissionAndPickPhotos(3 - demandOrderSupplementActivity.attachments.size());
    }
}
