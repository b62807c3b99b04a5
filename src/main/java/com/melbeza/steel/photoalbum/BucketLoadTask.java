/*
 * Queries album data for one LoadType and posts the result to the activity's handler. The three
 * bucket types send a list of AlbumInfo under MSG_BUCKET_DATA_LOADED. BUCKET_DATA queries one
 * album's media and sends it under MSG_MEDIA_LOADED with the bucket id in arg1. The message is
 * filled first and sent last, so only a finished query is posted.
 */
package com.melbeza.steel.photoalbum;

import android.os.Message;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import java.util.List;

/**
 * 读取相册数据并通过处理器回传结果
 *
 */

class BucketLoadTask implements Runnable {

    final BasePhotoAlbumActivity activity;
    final Object[] args;
    final BasePhotoAlbumActivity.LoadType type;

    BucketLoadTask(BasePhotoAlbumActivity basePhotoAlbumActivity, BasePhotoAlbumActivity.LoadType type, Object[] args) {
        this.activity = basePhotoAlbumActivity;
        this.type = type;
        this.args = args;
    }

    @Override
    public void run() {
        Message msg = new Message();

        switch (type) {
            case ALL_BUCKET:
                List<PhotoAlbumHelper.AlbumInfo> allList = PhotoAlbumHelper.getAllBuckets(activity);
                msg.what = AlbumHandler.MSG_BUCKET_DATA_LOADED;
                msg.obj = allList;
                break;
            case IMAGE_BUCKET:
                List<PhotoAlbumHelper.AlbumInfo> imageList = PhotoAlbumHelper.getImageBuckets(activity, true);
                msg.what = AlbumHandler.MSG_BUCKET_DATA_LOADED;
                msg.obj = imageList;
                break;
            case VIDEO_BUCKET:
                List<PhotoAlbumHelper.AlbumInfo> videoList = PhotoAlbumHelper.getVideoBuckets(activity, true);
                msg.what = AlbumHandler.MSG_BUCKET_DATA_LOADED;
                msg.obj = videoList;
                break;
            case BUCKET_DATA:
                // args[0] must hold the AlbumInfo to query, or the cast fails.
                PhotoAlbumHelper.AlbumInfo album = (PhotoAlbumHelper.AlbumInfo)args[0];
                // A null album leaves what at 0, which AlbumHandler has no case for, so the
                // message is ignored.
                if(album != null) {
                    // The album's own query object decides which media are returned for its
                    // bucket.
                    List<PhotoAlbumHelper.MediaInfo> list = album.getQuery().query(activity, album.getBucketId());
                    msg.what = AlbumHandler.MSG_MEDIA_LOADED;
                    msg.obj = list;
                    msg.arg1 = album.getBucketId();
                }

                break;
        }

        // An interrupted thread means the load was cancelled, so its result is discarded instead
        // of reaching the activity.
        if(Thread.currentThread().isInterrupted()) {
            return;
        }

        activity.handler.sendMessage(msg);
    }

}
