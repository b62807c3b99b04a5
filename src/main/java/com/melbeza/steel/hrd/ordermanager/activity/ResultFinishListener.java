/*
 * Dialog listener whose confirm sets RESULT_OK on the QuoteSubmitCallback's activity and finishes
 * it. Cancel does nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class ResultFinishListener implements DialogBuilder.DialogListener {
    final QuoteSubmitCallback host;

    ResultFinishListener(QuoteSubmitCallback host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.activity.setResult(Activity.RESULT_OK);
        host.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
