package com.melbeza.steel.im.contact;

/**
 * Writes the unread application count to the new-friends entry's badge as text, so 3 becomes "3".
 * ApplyUnreadListener posts it to the UI thread.
 */
class UnreadBadgeUpdater implements Runnable {
    final ApplyUnreadListener owner;
    final int unread;

    UnreadBadgeUpdater(ApplyUnreadListener owner, int unread) {
        this.owner = owner;
        this.unread = unread;
    }

    @Override
    public void run() {
        owner.fragment.newFriendsEntry.setUnread(unread + "");
    }
}
