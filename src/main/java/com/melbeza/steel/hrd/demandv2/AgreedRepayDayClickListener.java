/*
 * Opens the trade-type picker when the agreed repay day row is clicked. It passes the activity's
 * current trade type and the form's stored repay day, so the picker starts from the values already
 * chosen.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class AgreedRepayDayClickListener implements View.OnClickListener {
    final DemandOrderOtherSettingV2Activity activity;

    AgreedRepayDayClickListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onClick(View view) {
        DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity = this.activity;
        demandOrderOtherSettingV2Activity.showTradeTypePicker(demandOrderOtherSettingV2Activity.tradeType, this.activity.form.getAgreedRepayDay());
    }
}
