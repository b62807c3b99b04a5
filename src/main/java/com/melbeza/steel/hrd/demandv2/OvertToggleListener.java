/*
 * Maps the overt toggle onto the form's overt flag with reversed values: the open position stores
 * 0 and the closed position stores 1.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libutils.view.SlidingToggleButton;

class OvertToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final DemandOrderOtherSettingV2Activity activity;

    OvertToggleListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState toggleState) {
        // Anyone reading form.getOvert() should therefore treat 0 as the toggle's open position.
        switch (toggleState) {
            case Open:
                this.activity.form.setOvert(0);
                break;
            case Close:
                this.activity.form.setOvert(1);
                break;
            // Any other toggle state leaves the form unchanged.
            default:
                break;
        }
    }
}
