package com.melbeza.steel.order.widget;

import android.view.View;

/**
 * "查看更多商品" / "收起": flips the expanded state, updates the label and tells the listener.
 */
class ToggleClickListener implements View.OnClickListener {
    final InvoiceItemBottomView view;

    ToggleClickListener(InvoiceItemBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.expanded = !view.expanded;
        view.updateSeeMoreText();
        if (view.listener != null) {
            view.listener.onSeeAllToggled(view.expanded);
        }
    }
}
