package com.melbeza.steel.finance;

import android.view.View;

/**
 * The click only reports a "blank" tracking event and has no other effect.
 */
class BlankClickListener implements View.OnClickListener {

    final IdentityBankSubFragment fragment;

    BlankClickListener(IdentityBankSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tracker.track("blank");
    }
}
