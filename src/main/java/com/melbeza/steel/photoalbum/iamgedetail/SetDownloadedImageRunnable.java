/*
 * Posted to the UI thread by OriginDownloadListener after an original-image download succeeds. It
 * shows the downloaded file in the fragment and hides the origin download view.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.view.View;

import java.io.File;

class SetDownloadedImageRunnable implements Runnable {
    final OriginDownloadListener holder;
    final File file;

    SetDownloadedImageRunnable(OriginDownloadListener holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void run() {
        holder.holder.fragment.showImage(file.getAbsolutePath());
        holder.holder.fragment.originDownloadView.setVisibility(View.GONE);
    }
}
