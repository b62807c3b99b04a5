package com.melbeza.steel.hrd.demandv2;

import android.content.DialogInterface;

class CreateCancelListener implements DialogInterface.OnCancelListener {

    final DemandOrderCreateV2Activity activity;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog, e.g. with back, also hides the activity's progress.
        activity.hideProgress();
    }

    CreateCancelListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }
}
