/*
 * Stops an ongoing download from the stop button, restoring the download button first and then
 * cancelling.
 */
package com.melbeza.steel.im.file;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final DownloadFileActivity activity;

    StopClickListener(DownloadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDownloadState();
        activity.stopDownload();
    }
}
