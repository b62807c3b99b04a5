/*
 * Carries the arguments of a deferred ImageSaver.saveImageWithPermission call, resuming the copy
 * once storage permission is granted or showing the denied dialog otherwise.
 */
package com.melbeza.steel.image.cache;

import android.Manifest;
import android.app.Activity;

import com.melbeza.steel.libutils.utils.PermissionHelper;

import java.io.File;

final class StoragePermissionCallback implements PermissionHelper.ActionCallback {

    final Activity activity;
    final String path;
    final File file;

    StoragePermissionCallback(Activity activity, String path, File file) {
        this.activity = activity;
        this.path = path;
        this.file = file;
    }

    @Override
    public void onGranted() {
        // Repeats the copy with the saved activity, path and folder.
        ImageSaver.copyCachedImage(activity, path, file);
    }

    @Override
    public void onDenied() {
        PermissionHelper.getInstance().showDeniedDialog(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
    }
}
