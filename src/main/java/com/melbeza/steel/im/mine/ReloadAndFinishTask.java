/*
 * Dismisses the settings page's loading dialog, then finishes the activity. The dialog is closed
 * before the window that owns it goes away.
 */
package com.melbeza.steel.im.mine;

class ReloadAndFinishTask implements Runnable {
    final SettingHomePageActivity activity;

    ReloadAndFinishTask(SettingHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        activity.finish();
    }
}
