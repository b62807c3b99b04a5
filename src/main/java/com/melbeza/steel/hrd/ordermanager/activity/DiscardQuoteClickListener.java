/*
 * Click handler on the order detail screen that asks for confirmation before discarding a quote;
 * nothing is sent until the dialog's confirm button, handled by DiscardConfirmListener, calls
 * refuseOrder.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DiscardQuoteClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;

    DiscardQuoteClickListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity).
                setTitle("放弃报价后不能再参与此询价单报价，是否确定放弃？").
                setCallback(new DiscardConfirmListener(this)).
                create(CommonDialog.class);
        dialog.show();
    }
}
