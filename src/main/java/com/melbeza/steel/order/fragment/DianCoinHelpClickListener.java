/*
 * Clickable span for the help link at the end of the not-enough-coins notice. A tap records a
 * tracking event through UmengTracker and then opens the help page in WebViewActivity, using the
 * dialog's context.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.BaseClickableSpan;

class DianCoinHelpClickListener extends BaseClickableSpan {

    final ConfirmSendDialog dialog;

    DianCoinHelpClickListener(ConfirmSendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View v) {
        UmengTracker.trackEvent("赊销订单-提交发货-了解充值方法-点击");
        WebViewActivity.startWebViewActivity(dialog.getContext(), "https://help.example/seller/db/");
    }
}
