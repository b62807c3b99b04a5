/*
 * Closes AttachmentPopup's window after the slide-out animation, using only the end callback.
 */
package com.melbeza.steel.areafilter;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final AttachmentPopup owner;

    HideAnimationListener(AttachmentPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissing at the end rather than the start keeps the exit animation visible.
        owner.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
