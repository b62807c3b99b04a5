/*
 * Forwards a picked photo to the activity's pending resultCallback and then clears it, so each
 * request receives at most one file; with no pending callback the file is ignored.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.im.tracking.ImagePicker;

import java.io.File;

class LegalIdentityPhotoListener implements ImagePicker.FileCallback {
    final LegalIdentityActivity activity;

    LegalIdentityPhotoListener(LegalIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        if (this.activity.resultCallback != null) {
            this.activity.resultCallback.onFileReady(file);
            this.activity.resultCallback = null;
        }

    }
}
