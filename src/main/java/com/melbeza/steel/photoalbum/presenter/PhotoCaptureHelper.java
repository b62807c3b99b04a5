package com.melbeza.steel.photoalbum.presenter;

/**
 * 拍照，与 CameraHelper 相同
 */
public class PhotoCaptureHelper {
    public static final String CAPTURE_DIR = CameraHelper.cacheDir;

    public static CameraHelper getInstance() {
        return CameraHelper.getInstance();
    }
}
