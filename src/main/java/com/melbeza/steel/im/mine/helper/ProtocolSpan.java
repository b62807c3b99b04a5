/*
 * Clickable span over the agreement title in the protocol dialog, coloured with the common blue
 * colour resource.
 */
package com.melbeza.steel.im.mine.helper;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;
import com.melbeza.steel.libutils.utils.DialogUtils;

class ProtocolSpan extends ColoredClickableSpan {
    final CreditOpenDialog dialog;

    ProtocolSpan(CreditOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getColor() {
        return dialog.getContext().getResources().getColor(R.color.common_blue);
    }

    @Override
    public void onClick(View widget) {
        // Opens the agreement page in the in-app web view and then dismisses the dialog, so the
        // user must reopen the dialog to tick the agreement.
        WebViewActivity.startWebViewActivity(dialog.getContext(), "https://service-terms.example/gzl/201901/t20190110_120039.html");
        DialogUtils.dismissDialog(dialog);
    }
}
