package com.melbeza.steel.im.web;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.web.model.ShareModel;

/**
 * The type Share result listener.
 */
class ShareResultListener implements ShareMenuAdapter.OnShareItemClickListener {

    final WebViewActivity activity;

    final ShareModel shareModel;

    /**
     * Instantiates a new Share result listener.
     *
     * @param activity   the activity
     * @param shareModel the share model
     */
    ShareResultListener(WebViewActivity activity, ShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        // Tracks against the activity's page URL instead of a channel, and dismisses no sheet. The
        // stored share model goes along with the chosen type.
        activity.trackUrlEvent(activity.pageUrl, item.getTitle());
        activity.startShareModel(item.getType(), shareModel);
    }
}
