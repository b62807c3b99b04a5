/*
 * Handles the response to one quotation-task list request. Page 1 replaces the adapter contents,
 * later pages append and update the load-more state, and a zero count shows the empty view. Every
 * outcome first runs finishRequest, which dismisses the loading dialog and stops the list
 * spinners. Failures show a toast when data is already on screen and the full-screen error view
 * otherwise.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.model.ListModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.order.model.QuotationTask;

import retrofit2.Call;

class QuotationTaskListCallback extends SimpleResultCallback<ListModel<QuotationTask>> {
    final QuotationTaskActivity activity;
    final Call call;

    QuotationTaskListCallback(QuotationTaskActivity quotationTaskActivity, Call call) {
        this.activity = quotationTaskActivity;
        this.call = call;
    }

    @Override
    public void onSuccess(ListModel<QuotationTask> result) {
        finishRequest();

        // A count of zero or below, even on a later page, clears the list, shows the empty view
        // and resets hasLoadedData.
        int count = result.getCount();
        if (count > 0) {
            activity.showList();
            boolean hasMore = false;
            int curPage = result.getPage();
            // For page 1, nextPage becomes 2 without checking totalPage, and setNoMore is not
            // called.
            if (curPage == 1) {
                activity.adapter.setTasks(result.getData());
                activity.nextPage = curPage + 1;
            } else {
                activity.adapter.appendTasks(result.getData());
                // Example: page 2 of 3 sets nextPage to 3 and keeps load-more on. Page 3 of 3
                // calls setNoMore(true) and leaves nextPage at 3.
                if (curPage < result.getTotalPage()) {
                    hasMore = true;
                }
                activity.recyclerView.setNoMore(!hasMore);
                if (hasMore) {
                    activity.nextPage = curPage + 1;
                }
            }

            activity.hasLoadedData = true;
        } else {
            activity.adapter.setTasks(null);
            activity.showEmptyView();
            activity.hasLoadedData = false;
        }
    }

    @Override
    public void onReqFailure(String errorCode, String errorMessage, ListModel<QuotationTask> error) {
        finishRequest();

        if (activity.hasLoadedData) {
            activity.showServerError();
        } else {
            activity.showExceptionError();
        }
    }

    @Override
    public void onFail(String errorMessage, ListModel<QuotationTask> error) {
        finishRequest();

        if (activity.hasLoadedData) {
            activity.showNetError();
        } else {
            activity.showExceptionFail();
        }
    }

    private void finishRequest() {
        // listCall is cleared only if it is still this call, so a newer request started by
        // loadTaskPage is not forgotten.
        if (activity.listCall == call) {
            activity.listCall = null;
        }
        activity.loadingDialog.dismiss();
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
    }
}
