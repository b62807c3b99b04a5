/*
 * Confirm button handler for OrderCountPopup: closes its window and, when the popup carries extra
 * data, records a confirm-click tracking event.
 */
package com.melbeza.steel.areafilter;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ConfirmClickListener implements View.OnClickListener {
    final OrderCountPopup owner;

    ConfirmClickListener(OrderCountPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.popupWindow.dismiss();
        // The window closes either way. Tracking happens only when extra is non-empty.
        if (!TextUtils.isEmpty(owner.extra)) {
            UmengTracker.trackConfirmClick();
        }
    }
}
