/*
 * Copies the dian-coin checkbox state into PartnerDialog.agreed, which openSteelPartner later
 * sends as its last request parameter.
 */
package com.melbeza.steel.im.mine.partner;

import android.widget.CompoundButton;

class DianCoinCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PartnerDialog dialog;

    DianCoinCheckListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        this.dialog.agreed = isChecked;
    }
}
