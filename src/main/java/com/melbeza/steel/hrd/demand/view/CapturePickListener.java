/*
 * Capture option of a slot's chooser dialog; it asks the slot's data manager to take a photo and
 * skips the call when no manager is set.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.libview.a.f.BottomDialog;

class CapturePickListener implements BottomDialog.OptionCallback {
    final AttachClickListener owner;

    CapturePickListener(AttachClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.owner.dataManager != null) {
            owner.owner.dataManager.takePhoto();
        }
    }
}
