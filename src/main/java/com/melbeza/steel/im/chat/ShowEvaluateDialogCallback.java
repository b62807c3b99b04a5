/*
 * Opens ChatActivity's evaluation dialog with the loaded query model; onEvaluateClosed shows a
 * one-time toast asking the user to retry instead.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ShowEvaluateDialogCallback implements ChatActivity.EvaluateCallback {
    final ChatActivity activity;

    ShowEvaluateDialogCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluateLoaded(EvaluateQueryModel queryModel) {
        activity.evaluateView.setEvaluateQueryModel(queryModel);
        activity.evaluateDialog.show();
    }

    @Override
    public void onEvaluateClosed() {
        ToastUtils.showToastOnce(activity,"请重试");
    }
}
