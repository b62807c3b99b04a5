/*
 * Applies the picker's choice: options1 indexes unitList, is stored as selectedUnitIndex and its
 * unit is shown in the label, while the other two option columns are ignored.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

class UnitPickerListener implements OptionPicker.OnOptionsSelectListener {
    final UnitFragment fragment;

    UnitPickerListener(UnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        String unitText = UnitFragment.unitList.get(options1);
        this.fragment.selectedUnitIndex = options1;
        this.fragment.unitText.setText(unitText);
    }
}
