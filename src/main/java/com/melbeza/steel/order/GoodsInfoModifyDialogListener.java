/*
 * Button handler for a GoodsInfoModifyActivity dialog: confirm finishes the activity, and cancel
 * does nothing here, so the user stays on the goods screen.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class GoodsInfoModifyDialogListener implements CommonDialog.ButtonListener {
    final GoodsInfoModifyActivity activity;

    GoodsInfoModifyDialogListener(GoodsInfoModifyActivity goodsInfoModifyActivity) {
        this.activity = goodsInfoModifyActivity;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onConfirm() {
        this.activity.finish();
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onCancel() {
    }
}
