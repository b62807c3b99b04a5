/*
 * Runs when the user confirms clearing history: it clears the stored history for the current
 * search type, redraws the history list, then records a tracking event for that type.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.DialogBuilder;

class ClearHistoryConfirmListener implements DialogBuilder.DialogListener {
    final ClearHistoryClickListener outer;
    ClearHistoryConfirmListener(ClearHistoryClickListener outer){
        this.outer = outer;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        outer.activity.clearHistoryForType();
        outer.activity.refreshHistory(null);

        // Supplier mode is checked first; if neither type is selected, no event is recorded.
        if (outer.activity.isSupplierSelected()) {
            UmengTracker.trackSupplierHistoryClear();
        } else if (outer.activity.isProductSelected()) {
            UmengTracker.trackProductHistoryClear();
        }
    }
}
