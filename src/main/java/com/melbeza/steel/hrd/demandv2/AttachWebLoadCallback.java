/*
 * Handles the reply to an attachment address request: on success it shows the title bar's
 * right-hand action, titles the page with the attachment's display file name and loads the
 * returned string in the activity's web view; on failure it shows the activity's error state.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

/**
 * AttachWebLoadCallback is a implementation of {@link BaseModelIMCallback}.
 * <p>
 * 这是一个内容返回后要进行加载显示。它是{@link BaseModelIMCallback}的实现类。
 */
class AttachWebLoadCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {
    final DemandAttachWebActivity activity;

    AttachWebLoadCallback(DemandAttachWebActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AttachWebLoadCallback methods
    // AttachWebLoadCallback的方法列表。
    // ==============================================================================

    @Override
    public void onSuccess(String result) {
        activity.titlebar.setRightTextVisibility(View.VISIBLE);
        activity.titlebar.setTitle(activity.imageInfo.getShowFilename());
        // The result is handed straight to loadUrl, so the reply must carry a loadable URL.
        activity.getWebView().loadUrl(result);
    }

    @Override
    public void onFail(String message) {
        // The server's message is dropped; only the activity's own error display is used.
        activity.showError();
    }
}
