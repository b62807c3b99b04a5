/*
 * Applies one page of the task receiver record list to TaskReceiverRecordActivity. Each outcome
 * first releases the activity's request handle if it still points to this call, then ends the
 * loading, refresh and load-more indicators. The isRefreshing flag decides whether a failure shows
 * an inline error or the full error view.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.model.ListModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.order.model.QuotationTask;

import retrofit2.Call;

class TaskReceiverListCallback extends SimpleResultCallback<ListModel<QuotationTask>> {
    final TaskReceiverRecordActivity activity;
    final Call call;

    TaskReceiverListCallback(TaskReceiverRecordActivity taskReceiverRecordActivity, Call call) {
        this.activity = taskReceiverRecordActivity;
        this.call = call;
    }

    @Override
    public void onSuccess(ListModel<QuotationTask> listModel) {
        boolean hasMore = true;
        finishRequest();
        if (listModel.getCount() > 0) {
            this.activity.showRecycler();
            // Page 1 replaces the list and sets the next page to 2. Later pages append, and the
            // next page advances only while the returned page is below totalPage. For example,
            // page 3 of 3 sets no-more and leaves currentPage unchanged.
            if (listModel.getPage() == 1) {
                this.activity.adapter.setTasks(listModel.getData());
                this.activity.currentPage = listModel.getPage() + 1;
            } else {
                this.activity.adapter.appendTasks(listModel.getData());
                if (listModel.getPage() >= listModel.getTotalPage()) {
                    hasMore = false;
                }
                this.activity.recyclerView.setNoMore(!hasMore);
                if (hasMore) {
                    this.activity.currentPage = listModel.getPage() + 1;
                }
            }
            this.activity.isRefreshing = true;
            return;
        }
        // An empty result clears the adapter, shows the empty view and clears isRefreshing, so the
        // next failure shows the full error view.
        this.activity.adapter.setTasks(null);
        this.activity.showEmptyView();
        this.activity.isRefreshing = false;
    }

    @Override
    public void onReqFailure(String responseCode, String responseMsg, ListModel<QuotationTask> listModel) {
        finishRequest();
        if (this.activity.isRefreshing) {
            this.activity.showServerError();
        } else {
            this.activity.showServerErrorView();
        }
    }

    @Override
    public void onFail(String responseCode, ListModel<QuotationTask> listModel) {
        finishRequest();
        if (this.activity.isRefreshing) {
            this.activity.showNetError();
        } else {
            this.activity.showNetErrorView();
        }
    }

    private void finishRequest() {
        // The identity check keeps a newer request, started meanwhile, from being cleared by this
        // older response.
        if (this.activity.request == this.call) {
            this.activity.request = null;
        }
        this.activity.loadingHelper.dismiss();
        this.activity.recyclerView.refreshComplete();
        this.activity.recyclerView.loadMoreComplete();
    }
}
