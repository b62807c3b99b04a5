/*
 * Bottom-dialog option that starts editing the demand order by calling the activity's
 * editDemandOrder with true.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libview.a.f.BottomDialog;

class InquireInfoReloadListener implements BottomDialog.OptionCallback {
    final InquireInfoAndQuoteActivity activity;

    InquireInfoReloadListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.editDemandOrder(true);
    }
}
