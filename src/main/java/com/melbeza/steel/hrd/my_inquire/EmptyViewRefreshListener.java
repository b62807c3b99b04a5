/*
 * Lets the refresh control of the empty or error view reload the inquiry list through
 * InquireListFragment.refresh().
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.view.ListExceptionView;

class EmptyViewRefreshListener implements ListExceptionView.OnRefreshListener {
    final InquireListFragment fragment;

    EmptyViewRefreshListener(InquireListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
