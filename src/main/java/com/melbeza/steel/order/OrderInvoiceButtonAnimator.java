package com.melbeza.steel.order;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.Window;

import com.melbeza.steel.cache.KeyboardVisibilityListener;

class OrderInvoiceButtonAnimator extends KeyboardVisibilityListener {
    final OrderInvoiceActivity invoiceActivity;

    OrderInvoiceButtonAnimator(OrderInvoiceActivity activity, Window window, View view) {
        super(window, view);
        this.invoiceActivity = activity;
    }

    @Override
    public void onKeyboardShown() {
        OrderInvoiceActivity activity = this.invoiceActivity;
        // 0 is View.VISIBLE and 8 is View.GONE. When opType is 3, the container is never hidden or
        // restored here.
        if (activity.opType != 3 && activity.commitContainer.getVisibility() == 0) {
            this.invoiceActivity.commitContainer.setVisibility(8);
        }
    }

    @Override
    public void onKeyboardHidden() {
        OrderInvoiceActivity activity = this.invoiceActivity;
        // Restores the container only if this listener hid it.
        if (activity.opType != 3 && activity.commitContainer.getVisibility() == 8) {
            this.invoiceActivity.commitContainer.setVisibility(0);
            // Fades the restored container in from transparent over 600 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.invoiceActivity.commitContainer, "alpha", 0.0f, 1.0f);
            animator.setDuration(600L);
            animator.start();
        }
    }
}
