/*
 * Toggles selection of the item at unusedCount from the title bar's right button. The item's flag,
 * the icon state and the shared PhotoSelection selection are kept in step.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

class SelectToggleListener implements Titlebar.OnRightClickListener {

    final ImageSelectPagerActivity activity;

    SelectToggleListener(ImageSelectPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {

        // unusedCount is updated by ImagePageChangeListener on each page change, so it names the
        // page on screen.
        PhotoAlbumHelper.MediaInfo info = activity.mediaList.get(activity.unusedCount);
        if (info.isSelected()) {
            info.setSelected(false);
            activity.rightImageView.setSelected(false);
            PhotoSelection.getInstance().getImages().removeSelected(info);
        } else {
            info.setSelected(true);
            activity.rightImageView.setSelected(true);
            PhotoSelection.getInstance().getImages().addSelected(info);
        }
    }
}
