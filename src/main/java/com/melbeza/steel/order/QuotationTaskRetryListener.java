/*
 * Retry from the full-screen error view. It hides that view and reloads page 1 through
 * reloadTasks, which resets hasLoadedData and shows the loading dialog when logged in.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class QuotationTaskRetryListener implements ListExceptionView.OnRefreshListener {
    final QuotationTaskActivity activity;

    QuotationTaskRetryListener(QuotationTaskActivity quotationTaskActivity) {
        this.activity = quotationTaskActivity;
    }

    @Override
    public void onRefresh() {
        activity.hideExceptionView();
        activity.reloadTasks();
    }
}
