package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

/**
 * AddressPickListener is a class that implements {@link OptionPicker.OnOptionsSelectListener} which is
 * used to notify the address is selected.
 * <p>
 * AddressPickListener 的类型是{@link OptionPicker.OnOptionsSelectListener}，用来通知地址选择发生了变更。
 */
class AddressPickListener implements OptionPicker.OnOptionsSelectListener {
    final DemandOrderCreateV2Activity activity;
    AddressPickListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AddressPickListener methods
    // AddressPickListener的方法列表。
    // ==============================================================================

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // 返回的分别是三个级别的选中位置
        // Get the selected level's index
        // 获取点击的级别下标
        String province = activity.areaInfo.province.get(options1).getPickerViewText();
        // The indices are nested: options2 picks a city within province options1, and options3 an
        // area within that city, so each lookup depends on the one before.
        String city = activity.areaInfo.city.get(options1).get(options2).getPickerViewText();
        String area = activity.areaInfo.area.get(options1).get(options2).get(options3).getPickerViewText();
        activity.showAddress(province, city, area);
    }
}
