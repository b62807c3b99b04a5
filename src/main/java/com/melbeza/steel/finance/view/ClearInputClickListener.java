/*
 * Handles taps on the clear icon by passing an empty string to the presenter's showToast.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final BuyerAuthFirstStepFragment owner;

    ClearInputClickListener(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.showToast("");
    }
}
