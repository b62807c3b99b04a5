/*
 * Turns the three wheel indexes chosen in the address picker into a "province/city/area" string
 * and passes it to the fragment's presenter. It reads the same areaInfo lists that the fragment
 * loaded just before showing the picker.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

class AddressPickerListener implements OptionPicker.OnOptionsSelectListener {
    final OrdinaryCreditOpenFragment fragment;

    AddressPickerListener(OrdinaryCreditOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelected(int options1, int options2, int options3, View v) {
        // The lists are nested: cities are indexed by province, and areas by province and then
        // city.
        String province = fragment.areaInfo.province.get(options1).getPickerViewText();
        String city = fragment.areaInfo.city.get(options1).get(options2).getPickerViewText();
        String area = fragment.areaInfo.area.get(options1).get(options2).get(options3).getPickerViewText();
        fragment.presenter.setAddress(province + "/" + city + "/" + area);
    }
}
