/*
 * Decides what follows a credit apply-type check. A non-null result first tells the listener
 * onSuccess, then opens one of three things in order of precedence: the ordinary application
 * screen, a speed-open dialog chosen by buyer authentication, or a rejection dialog. A null result
 * or a failed call reports onFailure instead. Once the activity is finishing, no screen or dialog
 * is opened.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melbeza.steel.finance.model.CreditApplyInfo;
import com.melbeza.steel.finance.view.CreditOpenDialog;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

final class CreditApplyCallback extends SimpleResultCallback<CreditApplyInfo> {
    final Activity activity;
    final CreditApplyHelper.ApplyResultListener callback;
    final String source;
    final int requestCode;
    final String identitySource;


    CreditApplyCallback(Activity activity, CreditApplyHelper.ApplyResultListener callback, String source, int requestCode, String identitySource) {
        this.activity = activity;
        this.callback = callback;
        this.source = source;
        this.requestCode = requestCode;
        this.identitySource = identitySource;
    }

    @Override
    public void onSuccess(CreditApplyInfo result) {
        // A finishing activity should not start screens or show dialogs, so the reply is dropped
        // without telling the listener.
        if (activity.isFinishing()) {
            return;
        }

        if (result != null) {

            // The listener hears of success before any screen or dialog opens, whichever branch
            // follows.
            if (callback != null) {
                callback.onSuccess();
            }

            // Ordinary apply wins over speed apply when both flags are set.
            if (result.isCanOrdinaryApply()) {

                Intent intent = CreditServiceOrdinaryOpenActivity.newIntent(activity, source);
                activity.startActivityForResult(intent, requestCode);

            } else if (result.isCanSpeedApply()) {

                if (result.isBuyerAuth()) {

                    // The authenticated buyer gets mode 100 and the others get 101; both dialogs
                    // carry identitySource.
                    Dialog dialog = new CreditOpenDialog(activity, 100, identitySource);
                    dialog.setCancelable(false);
                    dialog.show();

                } else {

                    Dialog dialog = new CreditOpenDialog(activity, 101, identitySource);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else {

                // This is the fallback when neither apply route is allowed: a rejection dialog
                // from another package shows the server's reject message.
                com.melbeza.steel.im.mine.helper.CreditOpenDialog dialog = new com.melbeza.steel.im.mine.helper.CreditOpenDialog(activity, com.melbeza.steel.im.mine.helper.CreditOpenDialog.TYPE_REJECTED, identitySource);
                dialog.setRejectMsg(result.getSpeedApplyRejectMsg());
                dialog.setCancelable(false);
                dialog.show();
            }

        } else {
            // A null body counts as failure, so a toast is shown and the listener gets onFailure.
            ToastUtils.showToastOnce(activity, "");

            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onFail(String msg, CreditApplyInfo error) {
        // Base failure handling runs even while the activity is finishing; only the listener call
        // is skipped.
        super.onFail(msg, error);

        if (activity.isFinishing()) {
            return;
        }

        if (callback != null) {
            callback.onFailure();
        }
    }
}
