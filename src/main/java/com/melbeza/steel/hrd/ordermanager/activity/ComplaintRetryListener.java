/*
 * Retry handler for the complaint error view: it hides the error view and shows the loading dialog
 * before calling loadDetail() again.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class ComplaintRetryListener implements ListExceptionView.OnRefreshListener {
    final ComplaintActivity activity;

    ComplaintRetryListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.errorView.setVisibility(View.GONE);
        activity.loadingDialog.show();
        activity.loadDetail();
    }
}
