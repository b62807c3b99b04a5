/*
 * Handles the title bar's right-button click, not its back button, by calling confirmRefuse on the
 * refuse-invitation activity.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.view.Titlebar;

class RefuseInvitationBackListener implements Titlebar.OnRightClickListener {
    final RefuseInvitationActivity activity;

    RefuseInvitationBackListener(RefuseInvitationActivity refuseInvitationActivity) {
        activity = refuseInvitationActivity;
    }

    @Override
    public void onRightClick() {
        activity.confirmRefuse();
    }
}
