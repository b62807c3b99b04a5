/*
 * Hands a click on to OrderCountPopup's confirmListener, doing nothing when no listener is set.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final OrderCountPopup owner;


    ForwardClickListener(OrderCountPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.confirmListener != null) {
            owner.confirmListener.onClick(view);
        }
    }
}
