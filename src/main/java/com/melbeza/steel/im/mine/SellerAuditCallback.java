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
        // The result must not be null, because unboxing it would throw. True shows the account
        // panel and false hides it.
        if (result) {
            fragment.showAccountPanel();
        } else {
            fragment.accountView.setVisibility(View.GONE);
        }
    }
}
