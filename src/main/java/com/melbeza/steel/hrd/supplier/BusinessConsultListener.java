/*
 * Button handler for the dialog built by SupplierContactsAdapter.showAlreadyInSupplierDialog.
 * Confirming opens a chat through ChatActivity.startChat from the adapter's activity, and
 * cancelling does nothing.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.utils.CommonDialog;

class BusinessConsultListener implements CommonDialog.ButtonListener {
    final SupplierContactsAdapter adapter;

    BusinessConsultListener(SupplierContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        ChatActivity.startChat(adapter.activity, AppConstants.ENV_KEY_3, "业务咨询");
    }

    @Override
    public void onCancel() {

    }
}
