/*
 * Retry hook for the receiver record error view: it hides the error view before loading the first
 * page again, so the reload runs without it on screen.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class TaskReceiverRetryListener implements ListExceptionView.OnRefreshListener {
    final TaskReceiverRecordActivity activity;

    TaskReceiverRetryListener(TaskReceiverRecordActivity taskReceiverRecordActivity) {
        this.activity = taskReceiverRecordActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.hideExceptionView();
        this.activity.loadFirstPage();
    }
}
