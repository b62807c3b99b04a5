/*
 * Capture option of the upload-text dialog; it asks the scroll view's data manager to take a photo
 * when that manager is set.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.libview.a.f.BottomDialog;

class AttachPanelCaptureListener implements BottomDialog.OptionCallback {
    final AttachPanelClickListener owner;

    AttachPanelCaptureListener(AttachPanelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.owner.dataManager != null) {
            owner.owner.dataManager.takePhoto();
        }
    }
}
