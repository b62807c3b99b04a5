/*
 * Routes pull-to-refresh to the activity's refresh, and load-more to loading currentPage. The list
 * callback has already advanced currentPage to the next page number.
 */
package com.melbeza.steel.order;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class TaskReceiverListListener implements XRecyclerView.LoadingListener {
    final TaskReceiverRecordActivity activity;

    TaskReceiverListListener(TaskReceiverRecordActivity taskReceiverRecordActivity) {
        this.activity = taskReceiverRecordActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.refresh();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadCurrentPage();
    }
}
