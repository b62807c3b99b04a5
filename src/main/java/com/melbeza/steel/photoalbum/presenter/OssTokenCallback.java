/*
 * Second step of the avatar upload, run with the OSS token the server returned for uploadAvatar.
 * With a non-empty file it starts an OssUploader upload whose result goes to OssUploadListener.
 * Every failure path here dismisses a showing dialog with a failure toast and calls
 * listener.onFailure. The later callbacks read its fields through their owner references.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.R;

import java.io.File;

class OssTokenCallback extends BaseModelIMCallback<BaseModelIM<OssTokenModel>, OssTokenModel> {
    final AvatarPresenter presenter;
    final File file;
    final AvatarPresenter.UploadListener listener;
    final Dialog dialog;

    OssTokenCallback(AvatarPresenter presenter, File file, AvatarPresenter.UploadListener listener, Dialog dialog) {
        this.presenter = presenter;
        this.file = file;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(OssTokenModel data) {
        // When the file is missing or empty, no upload runs. The dialog is dismissed and the
        // listener is told of the failure.
        if (file.exists() && file.length() > 0) {
            // The uploader is initialised with the endpoint, the temporary key pair and the
            // security token from the response.
            OssUploader uploader = OssUploader.init(presenter.activity, data.getEndpoint(), data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
            String folder = data.getFolder();
            // An empty folder in the response falls back to "app/steel", and the uploader makes
            // the remote name unique within that folder.
            if (TextUtils.isEmpty(folder)) {
                folder = "app/steel";
            }
            String remoteName = uploader.makeUniqueName(folder);
            uploader.uploadWithCallback(data.getBucketName(), remoteName, file.getAbsolutePath(),
                    new OssUploadListener(this)
            );
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                ToastUtils.showToastRes(presenter.activity, R.string.upload_failure, 2000);
            }
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // The base class handles the message first, before the dialog and listener are dealt with.
        super.onFail(msg);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            ToastUtils.showToastRes(presenter.activity, R.string.upload_failure, 2000);
        }
        if (listener != null) {
            listener.onFailure();
        }
    }
}
