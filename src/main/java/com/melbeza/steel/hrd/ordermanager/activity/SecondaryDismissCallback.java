package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;

import com.melbeza.steel.libutils.utils.AlertUtils;

/**
 * Confirm closes the offer page with RESULT_OK. Cancel does nothing.
 */
class SecondaryDismissCallback implements AlertUtils.ButtonListener {
    final QuoteSubmitCallback host;

    SecondaryDismissCallback(QuoteSubmitCallback host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        // Quoting is not possible, so the offer page closes with RESULT_OK and the detail page
        // that started it reloads its state.
        host.activity.setResult(Activity.RESULT_OK);
        host.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
