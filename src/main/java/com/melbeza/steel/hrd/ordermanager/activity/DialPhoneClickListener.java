/*
 * Shows the call dialog for a fixed phone number on tap. It records the contact through
 * addDemandContact straight afterwards, without waiting for the dialog's outcome.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;

class DialPhoneClickListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;
    final String phone;

    DialPhoneClickListener(GrabOrderDetailActivityV2 activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        PhoneCallHelper.showCallDialog(phone, activity);
        activity.addDemandContact();
    }
}
