/*
 * Long-click handler that opens the same photo choice as the title bar's right button. It returns
 * true so the long press is consumed and no further click handling runs.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.view.View.OnLongClickListener;

class TitlebarLongClickListener implements OnLongClickListener {

    final ImageViewerActivity activity;

    /* package */ TitlebarLongClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.photoPresenter.showPhotoChoice(ImageViewerActivity.ViewerMode.JUSTSHOW != activity.mode,
                activity.memberId);
        return true;
    }
}
