/*
 * Closes the screen when the header back button is tapped by finishing the context as an Activity.
 * The context must be an Activity, or the cast throws.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 返回按钮点击效果
 */
class CloseClickListener implements View.OnClickListener {
    final SupplierHeaderViewHolder holder;
    final Context context;
    public CloseClickListener(SupplierHeaderViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        ((Activity)context).finish();
    }
}
