/*
 * Runnable that scrolls the scrollView of its ScrollTaskPoster's host all the way down with
 * FOCUS_DOWN, and does nothing when that view is null.
 */
package com.melbeza.steel.im.mine;

import android.widget.ScrollView;

class ScrollToTopTask implements Runnable {
    final ScrollTaskPoster owner;

    ScrollToTopTask(ScrollTaskPoster owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.host.scrollView != null) {
            owner.host.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
}
