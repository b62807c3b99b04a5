/*
 * Tapping the unit label hides the keyboard and opens the unit picker, passing the label's current
 * text so the picker starts on that unit.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.libutils.utils.SystemUtils;

class UnitClickListener implements View.OnClickListener {
    final UnitFragment fragment;

    UnitClickListener(UnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String amount = this.fragment.unitText.getText().toString();
        SystemUtils.hideSoftInput(this.fragment.getContext(), this.fragment.amountInput);
        this.fragment.showUnitPicker(amount);
    }
}
