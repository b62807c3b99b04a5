/*
 * Drives one invite setting item through a toggle request: the item shows LOADING when the request
 * starts, then on success flips away from the status captured at construction, and on failure
 * returns to that captured status.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.mine.view.InviteSettingItem;

class InviteItemStatusCallback implements InviteApi.InviteListener {
    final InviteTimeRejectSettingActivity activity;
    final InviteSettingItem item;
    final InviteSettingItem.SettingStatus status;

    InviteItemStatusCallback(InviteTimeRejectSettingActivity inviteTimeRejectSettingActivity, InviteSettingItem inviteSettingItem,
                                    InviteSettingItem.SettingStatus settingStatus) {
        activity = inviteTimeRejectSettingActivity;
        item = inviteSettingItem;
        status = settingStatus;
    }

    @Override
    public void onStart() {
        item.setStatus(InviteSettingItem.SettingStatus.LOADING);
    }

    @Override
    public void onSuccess() {
        // A true result from resetTouchState stops the callback before the item changes, so the
        // item keeps whatever onStart set.
        if (activity.resetTouchState()) {
            return;
        }
        // Example: a captured NORMAL becomes SELECTED; a captured SELECTED, or any other status,
        // becomes NORMAL.
        if (status == InviteSettingItem.SettingStatus.NORMAL) {
            item.setStatus(InviteSettingItem.SettingStatus.SELECTED);
        } else {
            item.setStatus(InviteSettingItem.SettingStatus.NORMAL);
        }
    }

    @Override
    public void onFail() {
        if (activity.resetTouchState()) {
            return;
        }
        // Failure restores the pre-request look: NORMAL stays NORMAL, anything else shows
        // SELECTED.
        if (status == InviteSettingItem.SettingStatus.NORMAL) {
            item.setStatus(InviteSettingItem.SettingStatus.NORMAL);
        } else {
            item.setStatus(InviteSettingItem.SettingStatus.SELECTED);
        }
    }
}
