/*
 * Runnable that shows an OrderCountPopup at the given anchor view when run.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class DelayedShowTask implements Runnable {
    final OrderCountPopup owner;
    final View anchorView;

    DelayedShowTask(OrderCountPopup owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        owner.showPopup(anchorView);
    }
}
