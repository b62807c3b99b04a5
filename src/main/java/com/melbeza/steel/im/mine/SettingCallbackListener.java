/*
 * Share completion listener for SettingActivity whose callback is empty, so a finished share
 * changes nothing.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.tracking.ShareHelper;

class SettingCallbackListener implements ShareHelper.ShareCompleteListener {
    final SettingActivity activity;

    SettingCallbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete() {

    }
}
