/*
 * Relays a picked file to the one-shot listener that the quick-open screen stored before opening
 * the picker. It then clears that listener so a later pick cannot reach an old requester.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.im.tracking.ImagePicker;

import java.io.File;

class ImagePickerListener implements ImagePicker.FileCallback {
    final QuickOpenCreditBuyingActivity activity;

    ImagePickerListener(QuickOpenCreditBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        // A null listener means no pick is pending, and the file is dropped.
        if (activity.imagePickListener != null) {
            activity.imagePickListener.onFileReady(file);
            activity.imagePickListener = null;
        }
    }
}
