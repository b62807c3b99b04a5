/*
 * Share-menu item handler for the supplier details bottom sheet. It dismisses the sheet first,
 * then asks the activity to share to the type of the chosen item.
 */
package com.melbeza.steel.hrd.supplier;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SupplierDetailsSubmitListener implements ShareMenuAdapter.OnShareItemClickListener {
    final SupplierDetailsWebActivity activity;
    final BottomSheetDialog dialog;

    SupplierDetailsSubmitListener(SupplierDetailsWebActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        DialogUtils.dismiss(dialog);
        activity.shareTo(item.getType());
    }
}
