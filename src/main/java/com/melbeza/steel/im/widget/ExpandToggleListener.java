/*
 * Click handler for ExpandableTextView's label: it flips owner.expanded, switching contentView
 * between no line limit and owner.maxLines and swapping the label text and arrow icon.
 */
package com.melbeza.steel.im.widget;

import android.view.View;

import com.melbeza.steel.R;

class ExpandToggleListener implements View.OnClickListener {
    final ExpandableTextView owner;

    ExpandToggleListener(ExpandableTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.expanded) {
            owner.expanded = true;
            owner.extendText.setText("收起");
            owner.extendText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up_default, 0);
            // While expanded, the max lines differ from maxLines, so the checks in
            // ExpandableTextView.draw skip this state.
            owner.contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            owner.expanded = false;
            owner.contentView.setMaxLines(owner.maxLines);
            owner.extendText.setText("展开");
            owner.extendText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_default, 0);
        }
    }
}
