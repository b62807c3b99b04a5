/*
 * Runs after the description has been laid out, when its line count is known. Shows the expand
 * toggle only for text longer than three lines.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.view.View;

import com.melbeza.steel.R;

/**
 * 描述内容超过三行的显示按钮
 */
class LineCountChecker implements Runnable {
    final SupplierInfoViewHolder holder;
    public LineCountChecker(SupplierInfoViewHolder holder) {
        this.holder = holder;
    }
    public void run() {
        if (holder.describeText.getLineCount() > 3) {
            holder.describeText.setMaxLines(3);
            holder.describeToggle.setVisibility(View.VISIBLE);
            // This label is what DescriptionToggleListener compares when deciding to expand.
            holder.describeToggle.setText(holder.context.getString(R.string.expand_all));
        } else {
            holder.describeToggle.setVisibility(View.GONE);
        }
    }
}
