/*
 * Clickable span that opens a fixed rules page in the in-app web view, using the
 * QuickOpenCreditBuyView's context to start the activity.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;

class CreditRuleLinkClickListener extends ColoredClickableSpan {
    final QuickOpenCreditBuyView creditBuyView;

    CreditRuleLinkClickListener(QuickOpenCreditBuyView view) {
        creditBuyView = view;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.startWebViewActivity(creditBuyView.getContext(), "https://gz.example/gzl/201901/t20190110_120039.html");
    }
}
