/*
 * Dialog callback that runs only when the user confirms. It removes the entry at the holder's
 * factoryIndex from the card's selectedSteelWorks, then re-renders the rows from that list.
 * Cancelling does nothing.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DeleteFactoryConfirmCallback implements CommonDialog.ButtonListener {
    final DeleteFactoryDialogClickListener holder;

    DeleteFactoryConfirmCallback(DeleteFactoryDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        holder.gpCardView.collectSelectedWorks();
        holder.gpCardView.selectedSteelWorks.remove(holder.factoryIndex);
        holder.gpCardView.setNewFactory(holder.gpCardView.selectedSteelWorks);
    }

    @Override
    public void onCancel() {
    }
}
