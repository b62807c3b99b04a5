/*
 * Receives a picked image and shows the loading dialog. Files of at most 1,048,576 bytes are
 * uploaded directly and larger ones go to startUpload, so a file of 1,048,577 bytes takes the
 * second path.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.im.tracking.ImagePicker;

import java.io.File;

class SupplementFileCallback implements ImagePicker.FileCallback {
    final SupplementActivity activity;

    SupplementFileCallback(SupplementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        activity.showLoadingDialog();
        // 1MB以内直接上传
        if (file.length() <= 1048576L) {
            activity.uploadImage(file);
        } else {
            activity.startUpload(file);
        }
    }
}
