/*
 * Opens a display-type dialog preselected with the activity's current phone display type. The
 * user's choice is applied by a ContactDisplayTypeListener.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.hrd.demandv2.view.VirtualNumberSelectorDialog;

class ContactDisplayClickListener implements View.OnClickListener {
    final DemandOrderOtherSettingV2Activity activity;

    ContactDisplayClickListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onClick(View view) {
        VirtualNumberSelectorDialog virtualNumberSelectorDialog = new VirtualNumberSelectorDialog(this.activity);
        virtualNumberSelectorDialog.setDisplayType(this.activity.phoneDisplayType);
        // The listener keeps this click listener to reach the activity. A new dialog and a new
        // listener are built on every click.
        virtualNumberSelectorDialog.setListener(new ContactDisplayTypeListener(this));
        virtualNumberSelectorDialog.show();
    }
}
