/*
 * Confirm handler for the clear-history prompt. On confirm it empties the search activity's
 * history list and redraws it from that now-empty list; cancel does nothing.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class ClearHistoryCallback implements DialogBuilder.DialogListener{
    final ClearHistoryClickListener owner;
    ClearHistoryCallback(ClearHistoryClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onConfirm() {
        owner.activity.searchHistory.clear();
        owner.activity.showHistory(owner.activity.searchHistory);
    }

    @Override
    public void onCancel() {

    }
}
