/*
 * Item handler for a share menu shown in a bottom sheet on the supplier details screen. Tapping an
 * item closes the sheet through DialogUtils, then passes the item's type to the activity's
 * shareTo.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SupplierMenuListener implements ShareMenuAdapter.OnShareItemClickListener {
    final SupplierDetailsActivity activity;
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    SupplierMenuListener(SupplierDetailsActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        DialogUtils.dismiss(dialog);
        activity.shareTo(item.getType());
    }
}
