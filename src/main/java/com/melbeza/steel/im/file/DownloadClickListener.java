/*
 * Starts the file download from the download button through the activity's startDownload.
 */
package com.melbeza.steel.im.file;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final DownloadFileActivity activity;

    DownloadClickListener(DownloadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload();
    }
}
