/*
 * Unbinds the task's download service from its activity whenever the update dialog is dismissed;
 * UpdateDownloadTask attaches it just before it starts a download.
 */
package com.melbeza.steel.login;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener {
    final UpdateDownloadTask downloadTask;

    DownloadDismissListener(UpdateDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        downloadTask.downloader.unbindDownloadService(downloadTask.activity);
    }
}
