/*
 * Link span for the quick-open dialog's agreement text. getColor supplies common_blue from the
 * dialog's resources. A tap opens the service agreement page in WebViewActivity and then dismisses
 * the dialog.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;
import com.melbeza.steel.libutils.utils.DialogUtils;

class QuickOpenProtocolLinkSpan extends ColoredClickableSpan {
    final CreditOpenDialog panel;

    QuickOpenProtocolLinkSpan(CreditOpenDialog panel) {
        this.panel = panel;
    }

    @Override
    public int getColor() {
        return panel.getContext().getResources().getColor(R.color.common_blue);
    }

    @Override
    public void onClick(View widget) {
        // The page is started with the dialog's context before the dialog is dismissed.
        WebViewActivity.startWebViewActivity(panel.getContext(), "https://protocol.example/gzl/201901/t20190110_120039.html");
        DialogUtils.dismissDialog(panel);
    }
}
