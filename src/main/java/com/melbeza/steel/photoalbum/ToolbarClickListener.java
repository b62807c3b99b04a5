/*
 * Handles the photo album toolbar. The left button cancels. The right button finishes with the
 * selection, or shows a toast asking for at least one image when the shared PhotoSelection is
 * empty. Any other button is ignored.
 */
package com.melbeza.steel.photoalbum;

import android.widget.Toast;

import com.melbeza.steel.photoalbum.presenter.PhotoSelection;
import com.melbeza.steel.photoalbum.view.PhotoalbumToolbar;

/**
 * the listener listen the click event of toolbar
 *
 */
class ToolbarClickListener implements PhotoalbumToolbar.ToolbarClickCallback {

    final BasePhotoAlbumActivity activity;

    /* package */ToolbarClickListener(BasePhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolbarClick(PhotoalbumToolbar.ToolbarButton button) {
        if (button == PhotoalbumToolbar.ToolbarButton.LEFT) {
            activity.onCancelClicked();
        } else if (button == PhotoalbumToolbar.ToolbarButton.RIGHT) {
            // Reads the process-wide PhotoSelection singleton, not state on the activity, so the
            // selection counted here is the one shared with other screens.
            if (PhotoSelection.getInstance().getImages().getSelectedList().size() == 0) {
                Toast.makeText(activity, "请至少选择一张图片", Toast.LENGTH_SHORT).show();
            } else {
                activity.finishIfSelected();
            }
        }
    }
}
