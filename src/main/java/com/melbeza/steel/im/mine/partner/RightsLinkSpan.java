/*
 * Clickable span for the quick-buy agreement text. It is drawn in the common blue colour; when
 * tapped, it opens the agreement page in WebViewActivity and then dismisses the sheet.
 */
package com.melbeza.steel.im.mine.partner;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;
import com.melbeza.steel.libutils.utils.DialogUtils;

class RightsLinkSpan extends ColoredClickableSpan {
    final PartnerDialog dialog;

    RightsLinkSpan(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public int getColor() {
        return dialog.getContext().getResources().getColor(R.color.common_blue);
    }

    @Override public void onClick(View widget) {
        WebViewActivity.startWebViewActivity(dialog.getContext(), "https://gz.steelmall.example/gzl/201901/t20190110_120039.html");
        DialogUtils.dismissDialog(dialog);
    }
}
