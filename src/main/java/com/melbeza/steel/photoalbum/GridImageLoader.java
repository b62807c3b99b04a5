/*
 * Serves the media grid's requests for the activity. Thumbnails keyed by file path come from the
 * activity cache or are queued for loading, data changes trigger onRefreshData, and video mode
 * follows the album list's selection.
 */
package com.melbeza.steel.photoalbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class GridImageLoader implements PhotoAlbumAdapter.GridActionListener {

    final BasePhotoAlbumActivity activity;

    GridImageLoader(BasePhotoAlbumActivity basePhotoAlbumActivity) {
        this.activity = basePhotoAlbumActivity;
    }

    @Override
    public void loadImage(ImageView imageView, PhotoAlbumHelper.MediaInfo media) {
        //check if the bitmap is already loaded
        Bitmap bitmap = activity.getCachedBitmap(media.getPath());

        if(bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);

            return;
        }

        //if there is no bitmap cached, check if we are flinging now
        if(activity.scrollPosition != 2
                && !activity.markLoading(media.getPath())) {
            activity.loadThumbnail(media.getPath(), media, imageView, AlbumHandler.MSG_ALBUM_IMAGE_LOADED);
        }
    }

    @Override
    public void onDataChanged() {
        activity.onRefreshData();
    }

    @Override
    public boolean isVideoMode() {
        // Video mode is true only when the album list adapter exists and its selected index equals
        // 4097.
        return (activity.bucketAdapter != null && activity.bucketAdapter.getSelectedIndex() == 4097);
    }

}
