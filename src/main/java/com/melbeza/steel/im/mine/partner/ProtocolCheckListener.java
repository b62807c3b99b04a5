/*
 * Keeps the commit button in step with the protocol checkbox. Unchecking disables it and paints a
 * flat colour; checking re-enables it and restores the drawable background. bindQuickBuyView
 * detaches this listener, so on the quick-buy sheet the checkbox no longer changes the button.
 */
package com.melbeza.steel.im.mine.partner;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.melbeza.steel.R;

class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PartnerDialog dialog;

    ProtocolCheckListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        if(!checked) {
            dialog.commitButton.setEnabled(false);
            dialog.commitButton.setBackgroundColor(Color.parseColor("#d5d5d7"));
        } else {
            dialog.commitButton.setEnabled(true);
            dialog.commitButton.setBackground(dialog.getContext().getResources().getDrawable(R.drawable.commit_tradeorder_btbg));
        }
    }
}
