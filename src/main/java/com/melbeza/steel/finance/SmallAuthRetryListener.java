/*
 * Retry handler for SmallAuthenticationFragment's error view: it requests the account info again,
 * then makes the error view invisible while keeping its space in the layout.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class SmallAuthRetryListener implements ListExceptionView.OnRefreshListener {

    final SmallAuthenticationFragment fragment;

    SmallAuthRetryListener(SmallAuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestAccountInfo();
        fragment.errorView.setVisibility(View.INVISIBLE);
    }
}
