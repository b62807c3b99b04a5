/*
 * Closes the complaint tip popup from its i_know view and stores 2 under "complaint_tip_key", the
 * same value written when the tip is closed by tapping search.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.libutils.data.PreferenceStore;

class ComplaintTipDismissListener implements View.OnClickListener {
    final OrderManagerActivity activity;

    ComplaintTipDismissListener(OrderManagerActivity e) {
        activity = e;
    }

    @Override
    public void onClick(View v) {
        activity.tipPopup.dismiss();
        PreferenceStore.getInstance(activity.getApplication()).putInt("complaint_tip_key", 2);
    }
}
