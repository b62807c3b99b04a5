/*
 * Handles the rating-save response: both outcomes dismiss the loading dialog, and success shows a
 * toast and calls closeCallback.onEvaluated when one is set.
 */
package com.melbeza.steel.im.chat.view;

import android.app.Dialog;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SaveCallback extends SimpleResultCallback<Boolean>{

    final ChatEvaluateView chatView;
    final Dialog dialog;

    SaveCallback(ChatEvaluateView chatView, Dialog dialog){
        this.chatView = chatView;
        this.dialog = dialog;
    }


    @Override
    public void onSuccess(Boolean result) {
        DialogUtils.dismissDialog(this.dialog);
        ToastUtils.showToastOnce(chatView.getContext(),"评价成功");
        if(chatView.closeCallback != null){
            chatView.closeCallback.onEvaluated();
        }
    }

    @Override
    public void onFail(String msg, Boolean data) {
        // Failure leaves the panel as it was, so the user can submit again.
        super.onFail(msg, data);
        DialogUtils.dismissDialog(this.dialog);
    }
}
