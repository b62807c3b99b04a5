/*
 * Right-button handler on the viewer's title bar that opens the photo choice. It passes true
 * unless the mode is JUSTSHOW, so a null mode also passes true.
 */
package com.melbeza.steel.photoalbum;

import com.melbeza.steel.libutils.view.Titlebar;

/* package */class TitlebarClickListener implements Titlebar.OnRightClickListener {

    final ImageViewerActivity activity;

    /* package */ TitlebarClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.photoPresenter.showPhotoChoice(ImageViewerActivity.ViewerMode.JUSTSHOW != activity.mode,
                activity.memberId);
    };

}
