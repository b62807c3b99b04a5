/*
 * Colored clickable span for the agreement text. On tap it opens the credit-sale agreement page in
 * WebViewActivity, then dismisses the owning activity's progressDialog.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;

class AgreementLinkSpan extends ColoredClickableSpan {
    final CreditSaleQuickOpenActivity activity;

    AgreementLinkSpan(CreditSaleQuickOpenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getColor() {
        // The blue is looked up from the activity's resources on every getColor call instead of
        // being stored.
        return activity.getResources().getColor(R.color.common_blue);
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.startWebViewActivity(activity,
                "https://docs.example/agreement/credit_sale_agreement.html");
        activity.progressDialog.dismiss();
    }
}
