package com.melbeza.steel.finance;

import android.view.View;

class BlankSubmitClickListener implements View.OnClickListener {
    final IdentityBankFragment host;

    BlankSubmitClickListener(IdentityBankFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.formController.submit("sub_blank");
    }
}
