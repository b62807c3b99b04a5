/*
 * Handles the result of an avatar upload for ImageViewerActivity. On failure it reloads the
 * previous avatar URL, using an empty string when there is none. On success it writes the new URL
 * into the cached account, passes the old URL to AvatarUpdater, and logs an analytics event.
 */
package com.melbeza.steel.photoalbum;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.photoalbum.presenter.AvatarPresenter;
import com.melbeza.steel.photoalbum.util.AvatarUpdater;

class AvatarUploadCallback implements AvatarPresenter.UploadListener {

    final ImageViewerActivity activity;

    /* package */AvatarUploadCallback(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        if (TextUtils.isEmpty(activity.avatarUrl)) {
            activity.avatarUrl = "";
        }
        activity.photoPresenter.loadImage(activity.avatarUrl);
    }

    @Override
    public void onSuccess(String url) {

        // If no account is cached, the new URL is not stored anywhere, but the analytics event is
        // still sent.
        AccountHelper.Account acc = activity.photoPresenter.loadCachedAccount();
        if (null != acc) {
            // The old URL is read before the setter overwrites it, so AvatarUpdater receives both
            // the previous and the new avatar.
            String cachedUrl = acc.getAvatarUrl();
            acc.setAvatarUrl(url);
            AvatarUpdater.update(activity, activity.memberId, acc, cachedUrl);
        }

        MobclickAgent.onEvent(activity.getApplicationContext(), "change_portrait_event");
    }
}
