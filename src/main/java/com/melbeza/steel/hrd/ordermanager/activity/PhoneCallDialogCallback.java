/*
 * Dialog listener for the order detail screen: confirming builds a PhoneUtils for the activity and
 * shows its call dialog for a fixed number with the localized cancel label, while cancelling does
 * nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.PhoneUtils;

class PhoneCallDialogCallback implements DialogBuilder.DialogListener {
    final GrabOrderDetailActivityV2 activity;

    PhoneCallDialogCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PhoneUtils phoneUtils = new PhoneUtils(activity);
        phoneUtils.showCallDialog("4000000000", activity.getString(R.string.cancel), null);
    }

    @Override
    public void onCancel() {
    }
}
