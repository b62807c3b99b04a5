/*
 * When the quotation task dialog is confirmed, records a tracking event and opens a chat with the
 * support line from the task activity. Cancelling does nothing.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class QuotationTaskDialogListener implements CommonDialog.ButtonListener {
    final QuotationTaskActivity activity;

    QuotationTaskDialogListener(QuotationTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("任务-弹框-在线客服-点击");
        ChatActivity.startChat(this.activity, AppConstants.ENV_KEY_3, "拍档专线");
    }

    @Override
    public void onCancel() {
    }
}
