/*
 * Loads album cover thumbnails keyed by the album code. A live cached bitmap is shown at once and
 * reported through onBitmapLoaded; otherwise a thumbnail load is queued only when markLoading
 * returns false.
 */
package com.melbeza.steel.photoalbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class BitmapLoadCallback implements AlbumAdapter.ImageLoader {

    final BasePhotoAlbumActivity activity;

    BitmapLoadCallback(BasePhotoAlbumActivity basePhotoAlbumActivity) {
        this.activity = basePhotoAlbumActivity;
    }

    @Override
    public void loadImage(ImageView imageView, PhotoAlbumHelper.AlbumInfo data) {
        Bitmap bmp = activity.getCachedBitmap(data.getCode());

        if(bmp != null && !bmp.isRecycled()) {
            imageView.setImageBitmap(bmp);
            activity.onBitmapLoaded(data.getCode(), bmp);
            return;
        }

        if(!activity.markLoading(data.getCode())) {
            // The result comes back as MSG_BUCKET_IMG_LOADED, which ImageLoadTask stores with
            // cacheSoftBitmap.
            activity.loadThumbnail(data.getCode(), data, imageView, AlbumHandler.MSG_BUCKET_IMG_LOADED);
        }
    }

}
