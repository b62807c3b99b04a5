package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

/**
 * AttachWebPreviewCallback is a implementation of {@link BaseModelIMCallback}.
 * It is invoked when the web page needs to be loaded.
 * <p>
 * AttachWebPreviewCallback 是{@link BaseModelIMCallback}的实现类。
 * 当web页面需要加载时，会触发加载回调。
 */
class AttachWebPreviewCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {
    final DemandAttachWebActivity activity;

    AttachWebPreviewCallback(DemandAttachWebActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AttachWebPreviewCallback methods
    // AttachWebPreviewCallback的方法列表。
    // ==============================================================================

    @Override
    public void onSuccess(String result) {
        // Same steps as AttachWebLoadCallback. Success shows the right button and filename title,
        // then loads the returned URL; failure only calls showError() and leaves the button
        // unchanged.
        activity.titlebar.setRightTextVisibility(View.VISIBLE);
        activity.titlebar.setTitle(activity.imageInfo.getShowFilename());
        activity.getWebView().loadUrl(result);
    }

    @Override
    public void onFail(String message) {
        activity.showError();
    }
}
