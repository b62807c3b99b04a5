/*
 * Button listener for the presenter's alert dialog. Confirm dismisses presenter.alertDialog, and
 * cancel does nothing.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.CommonDialog;

class PresenterDialogListener implements CommonDialog.ButtonListener {
    final DemandOrderPresenter presenter;

    PresenterDialogListener(DemandOrderPresenter demandOrderPresenter) {
        this.presenter = demandOrderPresenter;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed through the presenter's field, so that field must hold the shown
        // dialog when confirm is pressed.
        this.presenter.alertDialog.dismiss();
    }
}
