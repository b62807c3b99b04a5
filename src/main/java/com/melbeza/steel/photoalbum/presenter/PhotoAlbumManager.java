package com.melbeza.steel.photoalbum.presenter;

/**
 * 相册选择结果，与 PhotoSelection 相同
 */
public class PhotoAlbumManager {
    public static final String photoDirectory = CameraHelper.cacheDir;

    public static PhotoSelection getInstance() {
        return PhotoSelection.getInstance();
    }
}
