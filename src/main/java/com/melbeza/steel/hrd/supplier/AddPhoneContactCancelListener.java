/*
 * Handles cancelling the loading dialog on the add-phone-contact screen: it cancels the activity's
 * pending contact request and closes the screen, and does neither when no request is held.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.DialogInterface;

class AddPhoneContactCancelListener implements DialogInterface.OnCancelListener {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    AddPhoneContactCancelListener(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (addPhoneContactActivity.contactCall != null) {
            addPhoneContactActivity.contactCall.cancel();
            addPhoneContactActivity.finish();
        }
    }
}
