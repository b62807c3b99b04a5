/*
 * Copies each check-state change of a compound button into the owning fragment's presenter as its
 * agreed flag, with no other logic.
 */
package com.melbeza.steel.finance.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final OrdinaryCreditOpenFragment owner;

    CheckedChangeListener(OrdinaryCreditOpenFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.presenter.setAgreed(isChecked);
    }
}
