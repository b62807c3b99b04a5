/*
 * Callback for the report submission. On success it shows a single-button dialog confirming the
 * report was received. Failure is silently ignored.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.CommonDialog;

class ReportSubmitCallback extends BaseModelIMCallback<BaseModelIM<Object>, Object> {

    final ChatActivity activity;

    ReportSubmitCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errMsg) {

    }

    @Override
    public void onSuccess(Object object) {
        // The cancel button is suppressed, so the dialog has only the confirm action.
        new CommonDialog.DialogBuilder(activity)
                .setTitle((CharSequence) "我们已经收到您的举报信息，会尽快处理")
                .setShowCancel(false)
                .setConfirmText("知道了")
                .create(CommonDialog.class)
                .show();
    }
}
