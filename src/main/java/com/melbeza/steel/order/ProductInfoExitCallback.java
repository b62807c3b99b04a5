/*
 * Confirm in the exit dialog finishes ProductInfoEditActivity; cancel leaves the screen as it is.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class ProductInfoExitCallback implements CommonDialog.ButtonListener {
    final ProductInfoEditActivity activity;

    ProductInfoExitCallback(ProductInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
