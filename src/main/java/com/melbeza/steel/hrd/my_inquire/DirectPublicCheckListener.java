/*
 * Copies a dialog checkbox's state into the activity's checked flag and records a tracking event
 * on every change, whether the box was ticked or cleared.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DirectPublicCheckListener implements CommonDialog.CheckedListener {
    final InquireInfoAndQuoteActivity activity;

    DirectPublicCheckListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(boolean isChecked) {
        activity.checked = isChecked;
        activity.trackEvent("\u5b9a\u5411\u8f6c\u516c\u5f00_\u4e0d\u518d\u63d0\u793a");
    }
}
