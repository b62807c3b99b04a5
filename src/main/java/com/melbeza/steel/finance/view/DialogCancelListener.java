/*
 * When the dialog is cancelled, for example by the back key, asks the host fragment's presenter to
 * cancel its pending request.
 */
package com.melbeza.steel.finance.view;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final OrdinaryCreditOpenFragment host;

    DialogCancelListener(OrdinaryCreditOpenFragment host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.presenter.cancelRequest();
    }
}
