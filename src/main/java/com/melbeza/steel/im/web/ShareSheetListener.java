package com.melbeza.steel.im.web;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

/**
 * The type Share sheet listener.
 */
class ShareSheetListener implements ShareMenuAdapter.OnShareItemClickListener {

    final WebViewActivity activity;

    final BottomSheetDialog sheet;

    final String channel;

    /**
     * Instantiates a new Share sheet listener.
     *
     * @param activity the activity
     * @param sheet    the sheet
     * @param channel  the channel
     */
    ShareSheetListener(WebViewActivity activity, BottomSheetDialog sheet, String channel) {
        this.activity = activity;
        this.sheet = sheet;
        this.channel = channel;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        // The sheet is dismissed first, then the tap is tracked under this channel and the item
        // title, then the current page is shared by item type.
        DialogUtils.dismiss(sheet);
        activity.trackUrlEvent(channel, item.getTitle());
        activity.shareCurrentPage(item.getType());
    }
}
