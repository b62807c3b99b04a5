/*
 * Button handler for the task-claim prompt. Cancelling only records a tracking event; confirming
 * records one and asks the activity to receive the task captured when the dialog was built.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.order.model.QuotationTask;

class TaskReceiveDialogListener implements CommonDialog.ButtonListener {
    final QuotationTaskActivity activity;
    final QuotationTask task;

    TaskReceiveDialogListener(QuotationTaskActivity activity, QuotationTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onCancel() {
        UmengTracker.trackEvent("任务-弹框-暂不领取-点击");
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("任务-弹框-领取-点击");
        this.activity.receiveTask(this.task);
    }
}
