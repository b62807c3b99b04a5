/*
 * Listener that CreditApplyCallback gives to the rejected dialog. The acknowledge button calls
 * PurchaseHelper.showCreditDialog with the original activity and this dialog, and cancel does
 * nothing.
 */
package com.melbeza.steel.im.mine.helper;

class SpeedApplyDialogListener implements CreditOpenDialog.DialogListener {
    final CreditApplyCallback creditApply;
    final CreditOpenDialog dialog;

    SpeedApplyDialogListener(CreditApplyCallback creditApply, CreditOpenDialog dialog) {
        this.creditApply = creditApply;
        this.dialog = dialog;
    }

    @Override
    public void onPrimaryClick() {
        PurchaseHelper.showCreditDialog(creditApply.activity, dialog);
    }

    @Override
    public void onCancelClick() {
    }
}
