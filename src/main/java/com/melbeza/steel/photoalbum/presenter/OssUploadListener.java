/*
 * Third step of the avatar upload, receiving the OssUploader result. A successful upload sends its
 * key, together with the login key, to the update-avatar endpoint, and AvatarUploadCallback
 * finishes with that key. A failed upload ends the chain here by dismissing a showing dialog and
 * notifying the listener.
 */
package com.melbeza.steel.photoalbum.presenter;

import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.net.ApiUrls;
import com.melbeza.steel.photoalbum.net.PhotoAlbumNetService;

class OssUploadListener implements OssUploader.UploadCallback {
    final OssTokenCallback owner;


    OssUploadListener(OssTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            ToastUtils.showToastRes(owner.presenter.activity, R.string.upload_failure, 2000);
        }
        if (owner.listener != null) {
            owner.listener.onFailure();
        }
    }

    @Override
    public void onSuccess(final String key) {
        PhotoAlbumNetService updateAvatarService = ServiceFactory.getService(PhotoAlbumNetService.class);
        // AvatarUploadCallback keeps this listener to reach the upload's state, and keeps the key
        // to report.
        updateAvatarService.updateAvatar(ApiUrls.updateAvatarUrl, AccountHelper.getInstance(owner.presenter.activity).getLoginKey(), key).enqueue(
                new AvatarUploadCallback(this,key)
        );
    }
}
