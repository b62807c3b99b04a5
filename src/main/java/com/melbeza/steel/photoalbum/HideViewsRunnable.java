/*
 * Hides the bucket container, the bucket bottom bar and both empty-state views using GONE, so they
 * no longer take layout space.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;

class HideViewsRunnable implements Runnable {

    final BasePhotoAlbumActivity activity;

    /* package */HideViewsRunnable(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bucketContainer.setVisibility(View.GONE);
        activity.bucketBottom.setVisibility(View.GONE);
        activity.emptyTitleView.setVisibility(View.GONE);
        activity.emptyBottomView.setVisibility(View.GONE);
    }
}
