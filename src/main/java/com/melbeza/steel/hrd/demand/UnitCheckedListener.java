/*
 * When a unit is checked, shows it, stores checkedId as selectedUnitIndex and revalidates any
 * typed amount against the new unit, with a toast on failure; checkedId is used as the unitList
 * index.
 */
package com.melbeza.steel.hrd.demand;

import android.text.TextUtils;
import android.widget.RadioGroup;

class UnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UnitFragment fragment;

    UnitCheckedListener(UnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.fragment.unitText.setText(UnitFragment.unitList.get(checkedId));
        String oldAmount = this.fragment.amountInput.getText().toString();
        this.fragment.selectedUnitIndex = checkedId;
        if (!TextUtils.isEmpty(oldAmount)) {
            this.fragment.validateAmountWithToast(UnitFragment.unitList.get(checkedId), oldAmount);
        }
    }
}
