/*
 * Handles the title bar back button on the DING page by asking for confirmation before leaving;
 * the dialog's confirm answer goes to LeaveConfirmListener, which finishes the activity held here.
 */
package com.melbeza.steel.im.ding;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.view.Titlebar;

class BackClickListener implements Titlebar.OnBackClickListener {
    final DingCreateActivity activity;

    BackClickListener(DingCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setPositiveText(activity.getResources().getString(R.string.leave))
                .showConfirm("",activity.getResources().getString(R.string.ding_cancel_remindtips),
                        new LeaveConfirmListener(this));
    }
}
