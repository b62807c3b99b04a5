/*
 * Receives the picked certificate image and shows the parsing dialog. Files up to MAX_FILE_SIZE
 * bytes, including exactly 1 MiB, upload directly; larger ones go through compressAndUpload first.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.tracking.ImagePicker;

import java.io.File;

class CertFileListener implements ImagePicker.FileCallback {
    final SubmitPartnerCertificateActivity activity;

    CertFileListener(SubmitPartnerCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        activity.showParsingDialog();
        if (file.length() <= BaseCertFragment.MAX_FILE_SIZE) {
            activity.uploadFile(file);
        } else {
            activity.compressAndUpload(file);
        }
    }
}
