/*
 * Shows an informational dialog on tap whose title explains the basis of the shown total. It has
 * only a confirm button and no cancel button, and tapping the tip changes nothing else.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.libutils.utils.CommonDialog;

class TotalPriceTipClickListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;

    TotalPriceTipClickListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setTitle("当前总计是以商品的最低钢厂价计算")
                .setConfirmText("知道了")
                .setShowCancel(false);
        builder.create(CommonDialog.class).show();
    }
}
