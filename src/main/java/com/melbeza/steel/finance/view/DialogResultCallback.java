/*
 * Dialog buttons for OrdinaryCreditOpenFragment: confirming submits the application through the
 * host's presenter, and cancelling does nothing.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DialogResultCallback implements CommonDialog.ButtonListener {
    final OrdinaryCreditOpenFragment host;

    DialogResultCallback(OrdinaryCreditOpenFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.presenter.submitApplication();
    }

    @Override
    public void onCancel() {

    }
}
