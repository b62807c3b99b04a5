/*
 * Connects the exception view's refresh action to the purchase fragment, so a retry calls
 * loadPayInfo again.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.view.ListExceptionView;

class BuySteelPartnerRetryListener implements ListExceptionView.OnRefreshListener {

    final BuySteelPartnerFragment fragment;


    BuySteelPartnerRetryListener(BuySteelPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPayInfo();
    }
}
