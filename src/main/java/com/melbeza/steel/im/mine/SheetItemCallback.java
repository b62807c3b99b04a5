/*
 * Reacts to a tap on a share menu item: the bottom sheet is closed first, then the item's type
 * goes to the settings activity's showSharePopup.
 */
package com.melbeza.steel.im.mine;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SheetItemCallback implements ShareMenuAdapter.OnShareItemClickListener {

    final SettingActivity activity;
    final BottomSheetDialog sheet;

    SheetItemCallback(SettingActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        DialogUtils.dismiss(sheet);
        activity.showSharePopup(item.getType());
    }

}
