package com.melbeza.steel.photoalbum.presenter;

import android.app.Activity;
import android.net.Uri;

/**
 * 拍照，由 CameraHelper 实现
 */
public class CameraCapture {
    public static final String CAMERA_FILE_DIR = CameraHelper.cacheDir;
    private static final CameraCapture INSTANCE = new CameraCapture();

    /** 最近一次拍照的输出地址 */
    public Uri capturedUri;

    public static CameraCapture getInstance() {
        INSTANCE.capturedUri = CameraHelper.getInstance().captureUri;
        return INSTANCE;
    }

    public void takePicture(Activity activity, int requestCode) {
        CameraHelper.getInstance().openCamera(activity, requestCode);
    }
}
