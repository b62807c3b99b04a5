/*
 * Lets the retry action of the list error view reload the search results by calling the activity's
 * refreshList.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.view.ListExceptionView;

class ListRetryListener implements ListExceptionView.OnRefreshListener {
    final InquireListSearchActivity activity;

    ListRetryListener(InquireListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
    }
}
