/*
 * Confirm handler for deleting one steelworks entry from a GPQuoteCardView: on confirm it
 * refreshes the card's selected list, removes the entry at the holder's index and redraws the card
 * from the reduced list.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import com.melbeza.steel.libutils.utils.CommonDialog;

class FactoryRemoveCallback implements CommonDialog.ButtonListener {
    final ConfirmDeleteFactoryClickListener holder;

    FactoryRemoveCallback(ConfirmDeleteFactoryClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.holder.gpCardView.collectSelectedWorks();
        this.holder.gpCardView.selectedSteelWorks.remove(this.holder.factoryIndex);
        GPQuoteCardView cardView = this.holder.gpCardView;
        cardView.setNewFactory(cardView.selectedSteelWorks);
    }
}
