/*
 * Connects the grab-helper list's scroll events to GrabHelperActivity. A pull-to-refresh loads
 * another page, and scrolling hides the new-message button once the unread part is reached. The
 * remaining callbacks do nothing.
 */
package com.melbeza.steel.im.conversation;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

class ScrollListener implements LRecyclerView.LScrollListener {

    final GrabHelperActivity activity;

    ScrollListener(GrabHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // refreshing must be true before loading so refreshList knows to call refreshComplete.
        activity.refreshing = true;
        activity.loadMessages();
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // Example: with 30 items and 25 unread, the button hides once the first visible position
        // is 5 or lower.
        if (activity.goTopButton.getVisibility() == View.VISIBLE) {
            // When layoutManager.findFirstVisibleItemPosition() is at most item count minus unread, the button hides and
            // unreadCount resets to 0 so it stays hidden.
            if (activity.layoutManager.findFirstVisibleItemPosition() <= (activity.messageAdapter.getItemCount() - activity.unreadCount)) {
                activity.goTopButton.setVisibility(View.GONE);
                activity.unreadCount = 0;
            }
        }
    }

    @Override
    public void onBottom() {
    }
}
