/*
 * Hides the invoice activity's commit container while the soft keyboard is up and fades it back in
 * when the keyboard closes. The show and hide callbacks come from KeyboardVisibilityListener,
 * which is built on the given window and view.
 */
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
        // When opType is 3, the container is never hidden or restored here.
        if (activity.opType != 3 && activity.commitContainer.getVisibility() == View.VISIBLE) {
            this.invoiceActivity.commitContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyboardHidden() {
        OrderInvoiceActivity activity = this.invoiceActivity;
        // Restoring only a GONE container lets repeated hidden callbacks do nothing once the
        // container is already visible again.
        if (activity.opType != 3 && activity.commitContainer.getVisibility() == View.GONE) {
            this.invoiceActivity.commitContainer.setVisibility(View.VISIBLE);
            // Fades from fully transparent to opaque over 600 ms, so the container does not pop
            // back abruptly.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.invoiceActivity.commitContainer, "alpha", 0.0f, 1.0f);
            animator.setDuration(600L);
            animator.start();
        }
    }
}
