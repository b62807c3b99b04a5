package com.melbeza.steel.photoalbum.iamgedetail;

import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

import android.app.Activity;

import java.io.File;

class OriginDownloadListener implements OssFileDownloader.DownloadListener {

    final OriginImageClickListener holder;

    OriginDownloadListener(OriginImageClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(int progress) {
        LogUtils.debug("lisi", "---onLoading=" + progress);
    }

    /**
     * A failure changes nothing in the view.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(final File file) {
        // getActivity() may be null if the page is gone when the download finishes. View work is switched
        // to the UI thread.
        Activity activity = holder.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SetDownloadedImageRunnable(this, file));
    }
}
