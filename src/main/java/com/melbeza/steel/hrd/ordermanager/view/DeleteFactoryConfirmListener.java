/*
 * Confirm callback for the delete dialog that removes the stored row from the card's list and
 * rebuilds the card; cancelling does nothing.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DeleteFactoryConfirmListener implements CommonDialog.ButtonListener {
    final DeleteFactoryClickListener source;

    DeleteFactoryConfirmListener(DeleteFactoryClickListener source) {
        this.source = source;
    }

    @Override
    public void onConfirm() {
        // Selections are collected before the removal so that edits in the remaining rows survive
        // the rebuild.
        this.source.cardView.collectSelectedWorks();
        this.source.cardView.selectedSteelWorks.remove(this.source.position);
        this.source.cardView.setNewFactory(this.source.cardView.selectedSteelWorks);
    }

    @Override
    public void onCancel() {
    }
}
