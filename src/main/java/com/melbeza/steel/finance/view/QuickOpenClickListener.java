/*
 * Handles the quick-open button on QuickOpenCreditBuyView. It logs a tracking event and refuses
 * with a toast until the agreement box has set agreed. It then shows a loading dialog and enqueues
 * the quick-open request, passing the dialog to QuickOpenResultCallback, which dismisses it on
 * success or failure.
 */
package com.melbeza.steel.finance.view;

import android.app.Dialog;
import android.view.View;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 一键开通
 */
class QuickOpenClickListener implements View.OnClickListener {
    final QuickOpenCreditBuyView creditBuyView;

    QuickOpenClickListener(QuickOpenCreditBuyView view) {
        creditBuyView = view;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("认证-一键开通贳购-点击");
        if (!creditBuyView.agreed) {
            ToastUtils.showToastOnce(creditBuyView.getContext(),"请先勾选协议后，再点击一键开通");
            // Returns before any dialog or request is created, so an unchecked agreement never
            // reaches the network.
            return;
        }
        Dialog dialog = DialogUtils.showLoadingDialog(creditBuyView.getContext(), "开通中...");
        dialog.show();
        ServiceFactory.create(ImNetService.class)
                .quickOpenCreditBuy(ApiEndpoints.SPEED_BUYER_SUBMIT_URL)
                .enqueue(new QuickOpenResultCallback(this, dialog));
    }
}
