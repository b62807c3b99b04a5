/*
 * Hands the add-attachment option of a bottom dialog to the photo picker, passing how many more
 * attachments can be added.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class AddAttachListener implements BottomDialog.OptionCallback {
    final OrderBillCommitActivity activity;

    AddAttachListener(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The count passed is 6 minus the attachments already held, so with 2 attached the picker
        // is asked for 4.
        activity.checkStoragePermissionAndPick(6 - activity.attachList.size());
    }
}
