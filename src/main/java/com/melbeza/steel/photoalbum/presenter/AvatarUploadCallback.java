/*
 * Final step of the avatar upload chain, called with the server's answer to the updateAvatar
 * request. It reaches the upload's file, listener, dialog and presenter through
 * OssUploadListener.owner, which is the OssTokenCallback.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.util.Log;

import com.melbeza.steel.image.cache.ImageSaver;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.R;

class AvatarUploadCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {
    final OssUploadListener owner;
    final String uploadedKey;

    AvatarUploadCallback(OssUploadListener owner, String uploadedKey) {
        this.owner = owner;
        this.uploadedKey = uploadedKey;
    }


    @Override
    public void onSuccess(String data) {
        Log.d("cong", " upload success ");
        // The local file is cached under the uploaded key before the listener is told of the
        // success.
        ImageSaver.cacheFile(uploadedKey,owner.owner.file);
        if (owner.owner.listener != null) {
            owner.owner.listener.onSuccess(uploadedKey);
        }
        // The success toast appears only if the loading dialog was still showing, so no toast is
        // shown when uploadAvatar ran without a dialog.
        if (owner.owner.dialog != null && owner.owner.dialog.isShowing()) {
            owner.owner.dialog.dismiss();
            ToastUtils.showToastRes(owner.owner.presenter.activity, R.string.upload_success, 2000);
        }
    }

    @Override
    public void onFail(String msg) {
        if (owner.owner.dialog != null && owner.owner.dialog.isShowing()) {
            owner.owner.dialog.dismiss();
            ToastUtils.showToastRes(owner.owner.presenter.activity, R.string.upload_failure, 2000);
        }
        if (owner.owner.listener != null) {
            owner.owner.listener.onFailure();
        }
        super.onFail(msg);
    }
}
