package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.BaseActivity;

import android.view.View;

/**
 * The click tells the host activity to switch to the bank search ("blank").
 */
class BlankClickListener implements View.OnClickListener {

    final IdentityBankSubFragment fragment;

    BlankClickListener(IdentityBankSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) fragment.getActivity()).onMessage("blank");
    }
}
