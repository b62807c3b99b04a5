/*
 * Handles the lookup that supplies a file URL when the page opened without one. The first URL
 * returned becomes the download URL and the page checks the cache. An empty list or a failure
 * shows the failure text and hides the spinner instead.
 */
package com.melbeza.steel.im.file;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.BaseModelCallback;

import java.util.List;

class ImageUrlsCallback extends BaseModelCallback<BaseModel<List<String>>, List<String>> {
    final DownloadFileActivity activity;

    ImageUrlsCallback(DownloadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> data) {
        if (data != null && data.size() > 0) {
            activity.titleBar.setRightTextVisibility(View.VISIBLE);
            // Only the first URL is used. openOrDownload needs fileUrl set, because the key-less
            // cache name is built from it.
            activity.fileUrl = data.get(0);
            activity.openOrDownload();
            activity.progressContainer.setVisibility(View.GONE);
        } else {
            activity.failText.setVisibility(View.VISIBLE);
            activity.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.failText.setVisibility(View.VISIBLE);
        activity.progressView.setVisibility(View.GONE);
    }
}
