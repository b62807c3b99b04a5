package com.melbeza.steel.photoalbum.presenter;

import android.app.Activity;
import android.net.Uri;

/**
 * 相册与拍照：选择结果在 PhotoSelection，拍照由 CameraHelper 完成
 */
public class PhotoAlbumManager {
    public static final String photoDirectory = CameraHelper.cacheDir;
    private static final PhotoAlbumManager INSTANCE = new PhotoAlbumManager();

    /** 最近一次拍照的输出地址 */
    public Uri pendingCaptureUri;

    public static PhotoAlbumManager getInstance() {
        INSTANCE.pendingCaptureUri = CameraHelper.getInstance().captureUri;
        return INSTANCE;
    }

    /** 拍照，结果以请求码 8209 返回 */
    public void openAlbum(Activity activity, int requestCode) {
        CameraHelper.getInstance().openCamera(activity, requestCode);
    }

    public MediaSelection getSelection() {
        return PhotoSelection.getInstance().getSelection();
    }

    public MediaSelection getImageSelector() {
        return getSelection();
    }
}
