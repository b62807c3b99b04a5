/*
 * Dialog button listener for ApplyIncreaseQuotaFragment: confirming starts requestInvestigate on
 * the fragment, while cancelling leaves everything as it is.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DialogCallbackAdapter implements CommonDialog.ButtonListener {

    final ApplyIncreaseQuotaFragment fragment;

    DialogCallbackAdapter(ApplyIncreaseQuotaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.requestInvestigate();
    }

    @Override
    public void onCancel() {
    }
}
