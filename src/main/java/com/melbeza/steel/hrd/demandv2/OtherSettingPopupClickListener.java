/*
 * Shows the delivery date picker on click, building it the first time while the field is still
 * null.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class OtherSettingPopupClickListener implements View.OnClickListener {
    final DemandOrderOtherSettingV2Activity activity;

    OtherSettingPopupClickListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.deliveryDatePicker == null) {
            // The show call below relies on showDeliveryDatePicker having assigned
            // deliveryDatePicker.
            this.activity.showDeliveryDatePicker();
        }
        this.activity.deliveryDatePicker.show();
    }
}
