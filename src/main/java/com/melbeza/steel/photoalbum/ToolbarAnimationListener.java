/*
 * Shows the activity's empty layout when the animation ends, provided that layout exists and is
 * not already visible. The start and repeat callbacks do nothing.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ToolbarAnimationListener implements AnimationListener {

    final BasePhotoAlbumActivity activity;

    /* package */ToolbarAnimationListener(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skipping the call when the layout is already visible avoids an extra visibility change.
        if (activity.emptyLayout != null && activity.emptyLayout.getVisibility() != View.VISIBLE) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
