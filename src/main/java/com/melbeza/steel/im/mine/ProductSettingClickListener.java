/*
 * Handles a tap on the product setting item. After tracking the click, it opens the setting
 * directly when allowed was true at construction. Otherwise it shows the open-invite dialog with a
 * callback that opens the setting on success.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ProductSettingClickListener implements View.OnClickListener {
    final InvitedSettingActivity activity;
    final boolean allowed;

    ProductSettingClickListener(InvitedSettingActivity invitedSettingActivity, boolean allowed) {
        activity = invitedSettingActivity;
        this.allowed = allowed;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackProductSettingClick();
        if (this.allowed) {
            this.activity.openProductSetting();
        } else {
            this.activity.showOpenInviteDialog(new InvitedSettingRefreshListener(this));
        }
    }
}
