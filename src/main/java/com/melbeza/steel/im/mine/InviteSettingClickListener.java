/*
 * Routes clicks to RefuseInvitationActivity.handleItemClick only when the clicked view is an
 * InviteSettingItem; clicks from any other view type are ignored, so the cast never runs on them.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.mine.view.InviteSettingItem;

class InviteSettingClickListener implements View.OnClickListener {
    final RefuseInvitationActivity activity;

    InviteSettingClickListener(RefuseInvitationActivity refuseInvitationActivity) {
        activity = refuseInvitationActivity;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof InviteSettingItem) {
            RefuseInvitationActivity.handleItemClick(activity, (InviteSettingItem) view);
        }
    }
}
