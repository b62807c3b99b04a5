/*
 * A picker data list pre-filled with exactly one entry whose text is a single space; the activity
 * reference is only stored.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.PickerInfo;

import java.util.ArrayList;

class BlankPickerList extends ArrayList<PickerInfo.PickerDataBean> {
  final DemandOrderOtherSettingV2Activity activity;

  BlankPickerList(DemandOrderOtherSettingV2Activity activity) {
    this.activity = activity;

    this.add(new PickerInfo.PickerDataBean().setText(" "));
  }
}
