/*
 * Deferred step of AttachmentPopup.show() that places the window at the bottom of the screen and
 * starts the slide-in animation.
 */
package com.melbeza.steel.areafilter;

import android.view.Gravity;
import android.view.View;

class ShowPopupTask implements Runnable {
    final AttachmentPopup owner;
    final View anchorView;

    ShowPopupTask(AttachmentPopup owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        // Uses the anchor only for its window. The popup is pinned to the bottom with no offset,
        // and the window must already be built by show().
        owner.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        owner.contentView.startAnimation(owner.showAnimation);
    }
}
