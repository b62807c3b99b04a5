/*
 * Handles the reason-list response for ChatEvaluateView: both outcomes dismiss the loading dialog,
 * and only a non-empty list is stored in reasonList and rendered as tags.
 */
package com.melbeza.steel.im.chat.view;

import android.app.Dialog;

import com.melbeza.steel.im.model.EvaluateReasonModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.List;

class ReasonCallback extends SimpleResultCallback<List<EvaluateReasonModel>> {

    final ChatEvaluateView chatView;
    final Dialog dialog;

    ReasonCallback(ChatEvaluateView chatView, Dialog dialog){
        this.chatView = chatView;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String msg, List<EvaluateReasonModel> data) {
        super.onFail(msg, data);
        DialogUtils.dismissDialog(this.dialog);
    }

    @Override
    public void onSuccess(List<EvaluateReasonModel> result) {
        DialogUtils.dismissDialog(dialog);
        // A null or empty result leaves reasonList null, so the next dissatisfied tap requests the
        // list again.
        if(result != null && result.size()>0) {
            this.chatView.reasonList  = result;
            this.chatView.renderReasons();
        }
    }

}
