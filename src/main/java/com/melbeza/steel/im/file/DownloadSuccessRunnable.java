/*
 * Runs on the UI thread after a download succeeds, storing the file's absolute path for the open
 * button and switching the page to its open state.
 */
package com.melbeza.steel.im.file;

import java.io.File;

class DownloadSuccessRunnable implements Runnable {
    final DownloadFileActivity.DownloadResultListener outer;
    final File file;

    DownloadSuccessRunnable(DownloadFileActivity.DownloadResultListener outer, File file) {
        this.outer = outer;
        this.file = file;
    }

    @Override
    public void run() {
        outer.activity.localPath = file.getAbsolutePath();
        outer.activity.showOpenState();
    }
}
