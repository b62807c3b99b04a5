package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.utils.AlertUtils;

/**
 * Confirm refreshes gpRefuseView only when the activity has one. Cancel does nothing.
 */
class PrimaryDismissCallback implements AlertUtils.ButtonListener {
    final QuoteSubmitCallback host;

    PrimaryDismissCallback(QuoteSubmitCallback host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        if (host.activity.gpRefuseView != null) {
            host.activity.gpRefuseView.refresh();
        }
    }

    @Override
    public void onCancel() {

    }
}
