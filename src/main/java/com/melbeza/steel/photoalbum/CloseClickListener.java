/*
 * Close handler for the image viewer that finishes the activity only in JUSTSHOW mode; a null mode
 * or any other mode ignores the click.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {

    final ImageViewerActivity activity;

    /* package */CloseClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mode == null) {

        } else if (ImageViewerActivity.ViewerMode.JUSTSHOW == activity.mode) {
            activity.finish();
        }
    }
}
