/*
 * Confirmation-dialog listener that submits the chat report when the user confirms; cancelling
 * does nothing.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DialogCallbackListener implements CommonDialog.ButtonListener {
    final ChatActivity activity;

    DialogCallbackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.reportChat();
    }

    @Override
    public void onCancel() {

    }
}
