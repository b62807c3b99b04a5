/*
 * Handles the reply to the bill commit request: success moves on to compressing and uploading the
 * attachments, and failure closes the loading dialog and hands the error to the base callback.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class CommitResultCallback extends ResultCallback<BaseModelIM<String>, String> {
    private final OrderBillCommitActivity activity;

    CommitResultCallback(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {
        // A reply that arrives after the activity began finishing is dropped, so no dialog or
        // upload is touched on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        super.onFail(code, msg);
    }

    @Override
    public void onSuccess(String data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.compressAndUploadAttaches();
    }
}
