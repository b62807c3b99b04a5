/*
 * Receives the file chosen through ImagePicker and passes it straight to
 * PayMaterialFragment.uploadFile.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.im.tracking.ImagePicker;

import java.io.File;

class FileResultListener implements ImagePicker.FileCallback {

    final PayMaterialFragment fragment;

    FileResultListener(PayMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReady(File file) {
        fragment.uploadFile(file);
    }
}
