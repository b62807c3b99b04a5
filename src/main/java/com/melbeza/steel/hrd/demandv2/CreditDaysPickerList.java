/*
 * Builds picker options for credit periods of 1 to 45 days. Each option's label is the number
 * followed by the day-period text, and its value is the same number.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.PickerInfo;

import java.util.ArrayList;

class CreditDaysPickerList extends ArrayList<PickerInfo.PickerDataBean> {
    final DemandOrderOtherSettingV2Activity activity;

    CreditDaysPickerList(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
        // This gives 45 items, where index i-1 holds value i; for example, index 0 holds value 1
        // and index 44 holds value 45.
        for (int i = 1; i <= 45; i++) {
            PickerInfo.PickerDataBean pickerDataBean = new PickerInfo.PickerDataBean();
            pickerDataBean.setText(i + "天账期");
            pickerDataBean.setValue(i);
            add(pickerDataBean);
        }
    }
}
