/*
 * Saves the image on the current pager page when the download view is tapped, passing that item's
 * path to the activity's saveImage.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.view.View;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class DownloadClickListener implements View.OnClickListener {

    final PreAndDownloadImagePagerActivity activity;

    DownloadClickListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoAlbumHelper.MediaInfo media = activity.mediaList.get(activity.pager.getCurrentItem());
        activity.saveImage(media.getPath());
    }
}
