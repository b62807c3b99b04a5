/*
 * Copies the province, city and area picked in a three-level option picker into the activity, both
 * as display text and as codes, then asks the activity to redraw the address. The indices walk
 * nested lists: options1 picks the province, options1 and option2 the city, and all three the
 * area.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

class AreaPickerListener implements OptionPicker.OnOptionsSelectListener {
    final LogisticsModeActivity activity;

    AreaPickerListener(LogisticsModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelected(int options1, int option2, int options3,
                                View v) {
        activity.province = activity.areaInfo.province.get(options1).getPickerViewText();
        activity.city = activity.areaInfo.city.get(options1).get(option2).getPickerViewText();
        activity.area = activity.areaInfo.area.get(options1).get(option2).get(options3)
                .getPickerViewText();
        // Appending "" turns whatever getValue returns into a String, the type the code fields
        // hold.
        activity.provinceCode = activity.areaInfo.province.get(options1).getValue() + "";
        activity.cityCode = activity.areaInfo.city.get(options1).get(option2).getValue() +
                "";
        activity.areaCode = activity.areaInfo.area.get(options1).get(option2).get(options3)
                .getValue() + "";
        activity.refreshAddressDisplay();
    }
}
