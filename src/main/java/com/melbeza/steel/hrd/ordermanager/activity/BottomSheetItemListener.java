/*
 * Handles a tap on a share menu item shown inside a bottom sheet: it first dismisses the sheet,
 * then asks the owner activity to share the order using the tapped item's share type.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

class BottomSheetItemListener implements ShareMenuAdapter.OnShareItemClickListener {
    final GrabOrderDetailActivityV2 owner;
    final BottomSheetDialog sheet;

    BottomSheetItemListener(GrabOrderDetailActivityV2 owner, BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem shareItem) {
        DialogUtils.safeDismiss(sheet);
        owner.shareOrder(shareItem.getType());
    }
}
