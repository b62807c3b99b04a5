/*
 * Chooses the next credit step from a credit-apply response and shows it on the activity that
 * started the request. Ordinary apply opens the quota page. Speed apply shows the protocol dialog,
 * or the verify dialog when the buyer is not authenticated. Any other case shows the rejected
 * dialog, whose button leads on to the credit dialog.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;

import com.melbeza.steel.finance.model.CreditApplyInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

final class CreditApplyCallback extends SimpleResultCallback<CreditApplyInfo> {
    final Activity activity;
    final String source;

    CreditApplyCallback(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onSuccess(CreditApplyInfo creditApplyInfo) {
        // A finishing activity cannot host a dialog, so the response is dropped, and in that case
        // the shared loader is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        PurchaseHelper.loader.dismiss();
        if (creditApplyInfo != null) {
            // Ordinary apply is checked first, so it wins when both apply flags are set.
            if (creditApplyInfo.isCanOrdinaryApply()) {
                PurchaseHelper.openCreditBuyingQuota(activity);
            } else if (creditApplyInfo.isCanSpeedApply()) {
                if (creditApplyInfo.isBuyerAuth()) {
                    new CreditOpenDialog(activity, CreditOpenDialog.TYPE_PROTOCOL, source).show();
                } else {
                    new CreditOpenDialog(activity, CreditOpenDialog.TYPE_VERIFY, source).show();
                }
            } else {
                CreditOpenDialog openDialog = new CreditOpenDialog(activity, CreditOpenDialog.TYPE_REJECTED, source);
                openDialog.setRejectMsg(creditApplyInfo.getSpeedApplyRejectMsg());
                openDialog.setListener(new SpeedApplyDialogListener(this, openDialog));
                openDialog.show();
            }
        } else {
            ToastUtils.showToastOnce(activity, "请求错误，请重试");
        }
    }

    @Override
    public void onFail(String errMsg, CreditApplyInfo creditApplyInfo) {
        super.onFail(errMsg, creditApplyInfo);
        // A failure dismisses the shared loader without first checking whether the activity is
        // finishing.
        PurchaseHelper.loader.dismiss();
    }
}
