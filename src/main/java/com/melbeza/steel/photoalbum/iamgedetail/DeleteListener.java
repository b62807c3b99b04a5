/*
 * Handles confirmation of the delete dialog. The page on screen is removed from mediaList and
 * collected in selectedMedia. Once nothing is left, that list is returned to the caller; otherwise
 * the pager and the position title are refreshed.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class DeleteListener implements CommonDialog.ButtonListener {

    final PreAndDownloadImagePagerActivity activity;

    DeleteListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        PhotoAlbumHelper.MediaInfo removed = activity.mediaList.remove(activity.pager.getCurrentItem());
        activity.selectedMedia.add(removed);
        // An empty list leaves nothing to page through, so the removed items are handed back and
        // the screen closes.
        if (activity.mediaList.size() == 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("media_list", activity.selectedMedia);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.pagerAdapter.notifyDataSetChanged();
            activity.titlebar.setTitle((activity.pager.getCurrentItem() + 1) + "/" + activity.mediaList.size());
        }

    }

    @Override
    public void onCancel() {

    }
}
