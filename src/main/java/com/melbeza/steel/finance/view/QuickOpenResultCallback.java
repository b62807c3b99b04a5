/*
 * Completes the quick-open request started by QuickOpenClickListener. Both outcomes dismiss the
 * loading dialog. Only a true result goes on to confirm with a toast, open the credit quota screen
 * and slide the panel out, after which ExitAnimationListener finishes the host activity.
 */
package com.melbeza.steel.finance.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class QuickOpenResultCallback extends SimpleResultCallback<Boolean> {
    final QuickOpenClickListener parent;
    final Dialog dialog;

    QuickOpenResultCallback(QuickOpenClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Boolean data) {
        DialogUtils.dismiss(dialog);
        // A false or null result only dismisses the dialog, leaving the panel visible and the
        // activity open.
        if (data != null && data) {
            ToastUtils.showToastOnce(parent.creditBuyView.getContext(), "贳购服务开通成功");
            parent.creditBuyView.context.startActivity(new Intent(parent.creditBuyView.context, MyCreditBuyingQuotaActivity.class));
            // The view is hidden before the exit animation starts. The animation still plays on
            // it, and its end drives the activity finish.
            parent.creditBuyView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(parent.creditBuyView.getContext(), R.anim.exit_down);
            animation.setAnimationListener(new ExitAnimationListener(this));
            parent.creditBuyView.startAnimation(animation);
        }
    }

    @Override
    public void onFail(String message, Boolean unused) {
        // Lets the base class handle the failure message before the dialog is dismissed.
        super.onFail(message, unused);
        DialogUtils.dismiss(dialog);
    }
}
