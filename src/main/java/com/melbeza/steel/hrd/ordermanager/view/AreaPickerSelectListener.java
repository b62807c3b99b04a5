/*
 * Receives the three indexes chosen in a province, city and district picker, stores the matching
 * names on the owning form and shows them together in its address field.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

class AreaPickerSelectListener implements OptionPicker.OnOptionsSelectListener {
    final OrderFormView owner;

    AreaPickerSelectListener(OrderFormView owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Each level is indexed by the levels above it, city by province and district by province
        // and city, so all three indexes must come from one selection.
        owner.province = owner.areaInfo.province.get(options1).getPickerViewText();
        owner.city = owner.areaInfo.city.get(options1).get(option2).getPickerViewText();
        owner.area = owner.areaInfo.area.get(options1).get(option2).get(options3).getPickerViewText();
        owner.productAddress.setText(owner.province + "  " + owner.city + " " + owner.area);
        owner.highlightTitle(false);
    }
}
