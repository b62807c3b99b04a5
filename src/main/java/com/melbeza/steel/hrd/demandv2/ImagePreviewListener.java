/*
 * Opens the supplement screen's attachment list when an item is tapped.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.im.tracking.AttachmentOpener;

class ImagePreviewListener implements View.OnClickListener {
  final DemandOrderSupplementActivity activity;
  final int position;

  ImagePreviewListener(DemandOrderSupplementActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // The opener gets position + 1, so the stored position is one less than the index opened.
    AttachmentOpener.openDemandAttachment(activity, activity.attachments, position + 1);
  }
}
