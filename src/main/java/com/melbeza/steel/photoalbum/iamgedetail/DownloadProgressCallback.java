/*
 * Turns download results into messages on the fragment's handler, so that ImageHandler does the
 * view work there. Success sends what 0 with the file's absolute path, failure sends what 2, and
 * progress is ignored.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.os.Bundle;
import android.os.Message;

import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

import java.io.File;

class DownloadProgressCallback implements OssFileDownloader.DownloadListener {
    final ImageDetailFragment fragment;

    DownloadProgressCallback(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
        return;
    }

    @Override
    public void onFailure() {
        Message message = fragment.handler.obtainMessage(2);
        fragment.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(File file) {
        Message message = fragment.handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        // The "path" key must match the one ImageHandler reads for what 0.
        bundle.putString("path",file.getAbsolutePath());
        message.setData(bundle);
        fragment.handler.sendMessage(message);
    }
}
