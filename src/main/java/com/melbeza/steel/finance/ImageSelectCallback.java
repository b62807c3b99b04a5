/*
 * Receives the picked file and uploads it into the slot at the fragment's uploadIndex, which a
 * click listener sets before opening the picker; an out-of-range index makes the list lookup
 * throw.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.im.widget.UploadImageView;

import java.io.File;

class ImageSelectCallback implements ImagePicker.FileCallback {
    final TaxCertificateUploadFragment fragment;

    ImageSelectCallback(TaxCertificateUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReady(File file) {
        UploadImageView view = fragment.uploadImageViews.get(fragment.uploadIndex);
        String absolutePath = file.getAbsolutePath();
        fragment.uploadFileBySize(view, new File(absolutePath));
    }
}
