/*
 * Clickable span for the steel-partner agreement text. It draws in the common blue colour from the
 * dialog's resources; when tapped, it opens the agreement page in WebViewActivity and then
 * dismisses the sheet.
 */
package com.melbeza.steel.im.mine.partner;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;
import com.melbeza.steel.libutils.utils.DialogUtils;

class AgreementLinkSpan extends ColoredClickableSpan {
    final PartnerDialog dialog;

    AgreementLinkSpan(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public int getColor() {
        return dialog.getContext().getResources().getColor(R.color.common_blue);
    }

    @Override public void onClick(View widget) {
        WebViewActivity.startWebViewActivity(dialog.getContext(), "https://m.steelmall.example/huodong/agreement/h5/partner-rights/");
        DialogUtils.dismissDialog(dialog);
    }
}
