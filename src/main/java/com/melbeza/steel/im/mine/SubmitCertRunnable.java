/*
 * Delivers a certificate submission result to its fragment and then closes the loading dialog. It
 * does both only while the fragment still has an activity and that activity's resetTouchState()
 * returns false; otherwise the result is dropped and the dialog is left open. The host activity
 * must be a BaseActivity, or the cast fails.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;

import com.melbeza.steel.im.model.SubmitCertResult;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SubmitCertRunnable implements Runnable {
    final BaseCertFragment owner;
    final SubmitCertResult result;
    final boolean success;
    final String title;
    final String content;
    final Dialog loadingDialog;

    SubmitCertRunnable(BaseCertFragment owner, SubmitCertResult result, boolean success, String title, String content, Dialog loadingDialog) {
        this.owner = owner;
        this.result = result;
        this.success = success;
        this.title = title;
        this.content = content;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null
                && !((BaseActivity) owner.getActivity()).resetTouchState()) {
            owner.handleSubmitResult(result, success, title, content);
            DialogUtils.dismissDialog(loadingDialog);
        }
    }
}
