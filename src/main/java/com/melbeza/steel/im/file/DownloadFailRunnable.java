/*
 * Reports a failed download on the UI thread and returns the page to its download state so the
 * user can retry.
 */
package com.melbeza.steel.im.file;

import android.widget.Toast;

import com.melbeza.steel.R;

class DownloadFailRunnable implements Runnable {
    final DownloadFileActivity.DownloadResultListener outer;

    DownloadFailRunnable(DownloadFileActivity.DownloadResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // A cancelled task also ends in failure, so when the stored task is cancelled the cancel
        // message replaces the failure message.
        if (outer.activity.downloadTask != null && outer.activity.downloadTask.isCanceled()) {
            Toast.makeText(outer.activity, R.string.download_cancel, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(outer.activity, outer.activity.getString(R.string.downLoad_fail), Toast.LENGTH_SHORT).show();
        }
        outer.activity.showDownloadState();
    }
}
