/*
 * When the dialog is cancelled, cancels the fragment's pending payment-info request and closes the
 * hosting activity.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

class BuySteelPartnerCancelListener implements DialogInterface.OnCancelListener {

    final BuySteelPartnerFragment fragment;

    BuySteelPartnerCancelListener(BuySteelPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // If payInfoCall is null, cancelling neither aborts anything nor finishes the activity.
        if (fragment.payInfoCall != null) {
            fragment.payInfoCall.cancel();
            fragment.getActivity().finish();
        }
    }
}
