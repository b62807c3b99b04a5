/*
 * Handles the reply to an upload-token request made for an OssTokenRunnable. On failure it
 * refreshes the fragment's upload state. On success it initialises OssUploader with the returned
 * endpoint and credentials, then uploads the runnable's file to the given bucket and key, and
 * OssUploadCallback reports the result.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.ToastUtils;

class OssTokenCallback extends ResultCallback<BaseModelIM<OssTokenModel>, OssTokenModel> {

    final OssTokenRunnable uploader;

    OssTokenCallback(OssTokenRunnable uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onFail(String msg, OssTokenModel result) {
        // The base failure handling runs first; the upload view is then reset only while the
        // fragment is still attached.
        super.onFail(msg, result);
        if (uploader.fragment.getActivity() != null) {
            uploader.fragment.refreshUploadState();
        }
    }

    @Override
    public void onSuccess(OssTokenModel ossToken) {
        // Once detached, the result is dropped without any toast or state change.
        if (uploader.fragment.getActivity() == null) {
            return;
        }
        // A null token shows a retry toast and returns without refreshing the upload state.
        if (ossToken == null) {
            ToastUtils.showToastOnce(uploader.fragment.getActivity(), "提交失败，请稍后重试");
            return;
        }

        OssUploader.init(uploader.fragment.getActivity(),
                ossToken.getEndpoint(),
                ossToken.getAccessKeyId(),
                ossToken.getAccessKeySecret(),
                ossToken.getSecurityToken()).uploadWithCallback(
                ossToken.getBucketName(),
                ossToken.getOssFileKey(),
                uploader.file.getAbsolutePath(),
                new OssUploadCallback(this, ossToken));
    }
}
