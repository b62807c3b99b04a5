/*
 * Reacts to a pick in a bottom sheet's share menu by closing the sheet and then passing the chosen
 * item's channel type to the activity to share through.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;

class BottomSheetQuoteListener implements ShareMenuAdapter.OnShareItemClickListener {
    private final InquireInfoAndQuoteActivity activity;
    private final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    BottomSheetQuoteListener(InquireInfoAndQuoteActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        // The dismiss comes first, so the sheet is already closed before shareByChannel runs,
        // whatever it does next.
        dialog.dismiss();
        activity.shareByChannel(item.getType());
    }
}
