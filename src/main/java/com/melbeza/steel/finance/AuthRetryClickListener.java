/*
 * Forwards a click on the retry view to the fragment's presenter through onAuthFailedRetry, and
 * keeps no state of its own.
 */
package com.melbeza.steel.finance;

import android.view.View;

class AuthRetryClickListener implements View.OnClickListener {

    final BuyerAuthSecondStepFragment fragment;

    AuthRetryClickListener(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.onAuthFailedRetry();
    }
}
