/*
 * Delivers background load results to the activity on the handler's thread and picks the activity
 * callback from the message's what code. A code with no case, such as the 0 of an empty message,
 * is dropped.
 */
package com.melbeza.steel.photoalbum;

import android.os.Handler;
import android.os.Message;

class AlbumHandler extends Handler {

    public static final int MSG_BUCKET_DATA_LOADED = 112;
    public static final int MSG_MEDIA_LOADED = 113;
    public static final int MSG_ALBUM_IMAGE_LOADED = 114;
    public static final int MSG_BUCKET_IMG_LOADED = 115;

    final BasePhotoAlbumActivity activity;

    AlbumHandler(BasePhotoAlbumActivity basePhotoAlbumActivity) {
        this.activity = basePhotoAlbumActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BUCKET_DATA_LOADED:
                activity.onBucketsLoaded(msg.obj);

                break;
            case MSG_MEDIA_LOADED:
                // arg1 carries the bucket id that BucketLoadTask set.
                activity.onMediaLoaded(msg.obj, msg.arg1);

                break;
            case MSG_ALBUM_IMAGE_LOADED:
                // ImageLoadTask builds the Object[] payload as {data, view, bitmap, path}.
                activity.onMediaImageLoaded((Object[])msg.obj);

                break;
            case MSG_BUCKET_IMG_LOADED:
                activity.onBucketThumbLoaded((Object[])msg.obj);

                break;
        }
    }

}
