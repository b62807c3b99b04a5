package com.melbeza.steel.finance;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final BuyerAuthSecondStepFragment fragment;

    RetryClickListener2(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Retry after failed authentication is handed to the presenter.
     */
    @Override
    public void onClick(View view) {
        this.fragment.presenter.onAuthFailedRetry();
    }
}
