package com.melbeza.steel.im.userinformation;

import com.melbeza.imcore.lib.presenter.contact.ContactManager;

/**
 * A friendship change (agreed or deleted, here or on the other side) refreshes the profile's
 * call, add-friend and chat buttons once they have been shown.
 */
class RelationShipListener implements ContactManager.IRelationShipChanged {
    final UserProfileActivity activity;

    RelationShipListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    private void refresh() {
        if (activity.friendView != null && activity.remarkView != null) {
            activity.scheduleMoreMenu();
        }
    }

    @Override
    public void delete(String userId) {
        refresh();
    }

    @Override
    public void received(String userId, String message) {
    }

    @Override
    public void agreed(String userId) {
        refresh();
    }

    @Override
    public void deleteFromOther(String userId) {
        refresh();
    }

    @Override
    public void agreedFromOther(String userId) {
        refresh();
    }
}
