/*
 * Handles a channel pick in the inquiry share sheet. It closes the bottom sheet first, then asks
 * the adapter to share the inquiry through the chosen share type.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;

class InquireShareSheetItemListener implements ShareMenuAdapter.OnShareItemClickListener {
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    final InquireInfo info;
    final InquireListAdapter owner;

    InquireShareSheetItemListener(InquireListAdapter owner, com.google.android.material.bottomsheet.BottomSheetDialog dialog, InquireInfo info) {
        this.owner = owner;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        dialog.dismiss();
        owner.shareInquire(item.getType(), info);
    }
}
