/*
 * Click handler that holds the trade settings activity and, on any click, asks it to show the
 * trade type detail.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class OtherSettingClickListener implements View.OnClickListener {
    final DemandOrderOtherSettingV2Activity activity;

    OtherSettingClickListener(DemandOrderOtherSettingV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTradeTypeDetail();
    }
}
