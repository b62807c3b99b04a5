/*
 * When the attached dialog is cancelled, cancels the activity's pending request and then closes
 * the screen.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class TaskReceiverCancelListener implements DialogInterface.OnCancelListener {
    final TaskReceiverRecordActivity activity;

    TaskReceiverCancelListener(TaskReceiverRecordActivity taskReceiverRecordActivity) {
        this.activity = taskReceiverRecordActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.cancelRequest();
        this.activity.finish();
    }
}
