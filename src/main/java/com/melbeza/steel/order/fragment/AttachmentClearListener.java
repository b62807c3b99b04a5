/*
 * Confirming the CommonDialog removes the payment attachment: it blanks imageUrl, drops the
 * order's attachment list and then refreshes the upload state. Cancelling changes nothing.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.utils.CommonDialog;

class AttachmentClearListener implements CommonDialog.ButtonListener {

    final PayMaterialFragment fragment;

    AttachmentClearListener(PayMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.imageUrl = "";
        fragment.existingOrder.setAttachmentList(null);
        fragment.refreshUploadState();
    }

    @Override
    public void onCancel() {

    }
}
