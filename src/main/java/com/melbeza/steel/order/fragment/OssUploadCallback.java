/*
 * Completes an upload. On failure, while the fragment is attached, it shows a retry toast and
 * refreshes the upload state. On success, it stores the saved path and the file key on the
 * fragment and passes the path to setImageUrl.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.ToastUtils;

class OssUploadCallback implements OssUploader.UploadCallback {

    final OssTokenCallback tokenCallback;

    final OssTokenModel model;

    OssUploadCallback(OssTokenCallback tokenCallback, OssTokenModel model) {
        this.tokenCallback = tokenCallback;
        this.model = model;
    }

    @Override
    public void onFailure() {
        if (tokenCallback.uploader.fragment.getActivity() != null) {
            ToastUtils.showToastOnce(tokenCallback.uploader.fragment.getActivity(), tokenCallback.uploader.fragment.getResources().getString(R.string.commit_fail_retrylater));
            tokenCallback.uploader.fragment.refreshUploadState();
        }
    }

    @Override
    public void onSuccess(String savePath) {
        tokenCallback.uploader.fragment.imageUrl = savePath;
        // Any exception from getFileKey is swallowed, so imageKey keeps its previous value and the
        // image is still shown.
        try {
            tokenCallback.uploader.fragment.imageKey = this.model.getFileKey();
        } catch (Exception e) {
        }
        tokenCallback.uploader.fragment.setImageUrl(savePath, true);
    }
}
