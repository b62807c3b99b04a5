/*
 * Opens the image picker for one certificate slot unless that slot is mid-upload. It records the
 * slot index in the fragment first, because ImageSelectCallback reads uploadIndex to decide which
 * slot receives the picked file.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.im.widget.UploadImageView;

class UploadImageClickListener implements View.OnClickListener {
    final TaxCertificateUploadFragment fragment;
    final UploadImageView imageView;
    final int index;

    UploadImageClickListener(TaxCertificateUploadFragment fragment, UploadImageView imageView, int index) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Taps during an upload are ignored, so a second pick cannot start for a slot whose upload
        // is still running.
        if (!this.imageView.isUploading()) {
            fragment.uploadIndex = this.index;
            fragment.releasePicker();
        }
    }
}
