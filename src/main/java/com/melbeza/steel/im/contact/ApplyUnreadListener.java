/*
 * Relays changes in the unread friend-application count to the contacts fragment.
 */
package com.melbeza.steel.im.contact;

import com.melbeza.imcore.lib.presenter.contact.ContactManager;

class ApplyUnreadListener implements ContactManager.IApplyListUnreadChangeListener {
    final ContactFragment fragment;

    ApplyUnreadListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void unreadChanged(final int unread) {
        // Nothing happens while the fragment is unavailable. Otherwise the badge update is posted
        // to the UI thread, so it runs there whichever thread delivered the change.
        if (!fragment.isUnavailable()) {
            fragment.getActivity().runOnUiThread(new UnreadBadgeUpdater(this, unread));
        }
    }
}
