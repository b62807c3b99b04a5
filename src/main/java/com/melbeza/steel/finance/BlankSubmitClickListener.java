/*
 * Click handler that sends "sub_blank" to the host activity's onMessage.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.BaseActivity;

import android.view.View;

class BlankSubmitClickListener implements View.OnClickListener {
    final IdentityBankFragment host;

    BlankSubmitClickListener(IdentityBankFragment host) {
        this.host = host;
    }

    /**
     * The cast needs the fragment to be attached to a BaseActivity; otherwise it throws.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) host.getActivity()).onMessage("sub_blank");
    }
}
