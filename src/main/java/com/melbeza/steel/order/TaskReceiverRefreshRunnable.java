/*
 * Runnable that starts loading the first page of the task receiver records when posted.
 */
package com.melbeza.steel.order;

class TaskReceiverRefreshRunnable implements Runnable {
    final TaskReceiverRecordActivity activity;

    TaskReceiverRefreshRunnable(TaskReceiverRecordActivity taskReceiverRecordActivity) {
        this.activity = taskReceiverRecordActivity;
    }

    @Override
    public void run() {
        this.activity.loadFirstPage();
    }
}
