/*
 * Toggles the company description between fully expanded and three lines. The toggle button's
 * current label serves as the state, and LineCountChecker sets the first label.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Context;
import android.view.View;

import com.melbeza.steel.R;

/**
 * 描述信息展开/收起的点击监听器
 */
class DescriptionToggleListener implements View.OnClickListener {
    final SupplierInfoViewHolder holder;
    final Context context;
    public DescriptionToggleListener(SupplierInfoViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // A label that matches neither string leaves the view unchanged. A limit of 1000 lines
        // acts as no practical limit.
        if (holder.describeToggle.getText().equals(context.getString(R.string.expand_all))) {
            holder.describeText.setMaxLines(1000);
            holder.describeToggle.setText(context.getString(R.string.pack_up));
        } else if (holder.describeToggle.getText().equals(context.getString(R.string.pack_up))) {
            holder.describeText.setMaxLines(3);
            holder.describeToggle.setText(context.getString(R.string.expand_all));
        }

    }
}
