/*
 * Runs the chosen option from the invite share sheet. It closes the sheet, records the option's
 * title as a tracking event and shares the invitation through a new ShareHelper.
 */
package com.melbeza.steel.im.contact;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.DialogUtils;

class ShareSheetCallback implements ShareMenuAdapter.OnShareItemClickListener {
    final AddContactActivity activity;
    final BottomSheetDialog sheet;

    ShareSheetCallback(AddContactActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        DialogUtils.dismiss(sheet);
        UmengTracker.trackInviteFriend(item.getTitle());
        String shareImgUrl = null;
        String title = activity.getString(R.string.share_title);
        String description = activity.getString(R.string.share_description);
        String webUrl = "https://m.tradeportal.example/app/";
        // Every tap replaces activity.presenter with a new ShareHelper. The share carries the
        // title and description strings, no image URL and the fixed page address, with true as the
        // last argument.
        activity.presenter = new ShareHelper(activity);
        activity.presenter.share(item.getType(), title, description, shareImgUrl, webUrl, true);
    }
}
