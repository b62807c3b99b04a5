/*
 * Receives the seller-audit lookup that querySellerAudit starts for a non-empty company name, and
 * shows or hides the fragment's account panel from the Boolean answer.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SellerAuditCallback extends SimpleResultCallback<Boolean> {

    final Identify3CertsFragment fragment;

    SellerAuditCallback(Identify3CertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        // True shows the account panel; false or no answer hides it.
        if (result != null && result) {
            fragment.showAccountPanel();
        } else {
            fragment.accountView.setVisibility(View.GONE);
        }
    }
}
