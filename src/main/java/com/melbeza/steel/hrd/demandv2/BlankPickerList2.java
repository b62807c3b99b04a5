/*
 * A picker list with exactly one option, whose text is a single space, used as a blank placeholder
 * choice. The stored activity is not read here.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.PickerInfo;

import java.util.ArrayList;

class BlankPickerList2 extends ArrayList<PickerInfo.PickerDataBean> {
    final DemandOrderOtherSettingV2Activity activity;

    BlankPickerList2(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
        add(new PickerInfo.PickerDataBean().setText(" "));
    }
}
