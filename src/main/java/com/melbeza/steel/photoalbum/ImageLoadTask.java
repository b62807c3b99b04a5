/*
 * Decodes one bitmap for a path, caches it in the activity and posts it to the handler with the
 * caller's what code. Every exit after decoding calls unmarkLoading, so a failed or cancelled path
 * can be requested again.
 */
package com.melbeza.steel.photoalbum;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melbeza.steel.libutils.utils.BitmapUtils;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class ImageLoadTask implements Runnable {

    final BasePhotoAlbumActivity activity;
    final ImageView view;
    final String path;
    final Object data;
    final int what;

    ImageLoadTask(BasePhotoAlbumActivity basePhotoAlbumActivity, String path, Object data, int what, ImageView iv) {
        this.activity = basePhotoAlbumActivity;
        this.path = path;
        this.data = data;
        this.what = what;
        this.view = iv;
    }

    @Override
    public void run() {
        final Bitmap bitmap;

        // Paths that are empty or fail isValidPath are decoded with sampling capped at
        // IMAGE_MAX_SIZE on both sides; all other paths go through loadLocalBitmap.
        if(TextUtils.isEmpty(path)  || !PhotoAlbumHelper.isValidPath(path)) {
            if(data instanceof PhotoAlbumHelper.MediaInfo) {
                // For a media item its size is loaded first, and the item's own path is decoded
                // rather than the task's path.
                activity.loadMediaSize((PhotoAlbumHelper.MediaInfo)data);
                bitmap = BitmapUtils.decodeSampledBitmap(((PhotoAlbumHelper.MediaInfo) data).getPath(), BasePhotoAlbumActivity.IMAGE_MAX_SIZE, BasePhotoAlbumActivity.IMAGE_MAX_SIZE, true, true);
            } else {
                bitmap = BitmapUtils.decodeSampledBitmap(path, BasePhotoAlbumActivity.IMAGE_MAX_SIZE, BasePhotoAlbumActivity.IMAGE_MAX_SIZE, true, true);
            }
        } else {
            bitmap = PhotoAlbumHelper.loadLocalBitmap(path);
        }

        if(bitmap == null || bitmap.isRecycled()) {
            activity.unmarkLoading(path);
            return;
        }

        if(Thread.currentThread().isInterrupted()) {
            // Nothing will hold a cancelled task's bitmap, so it is freed here.
            bitmap.recycle();
            activity.unmarkLoading(path);
            return;
        }

        activity.unmarkLoading(path);

        // Album covers and code 116 go into the soft cache; grid images go into the regular cache.
        if(what == AlbumHandler.MSG_BUCKET_IMG_LOADED
                || what == 116) {
            activity.cacheSoftBitmap(path, bitmap);
        } else {
            activity.cacheBitmap(path, bitmap);
        }

        //send message
        Message msg = new Message();
        msg.what = what;
        // The array order must match what the handler's callbacks read.
        msg.obj = new Object[] {data, view, bitmap, path};

        this.activity.handler.sendMessage(msg);
    }

}
