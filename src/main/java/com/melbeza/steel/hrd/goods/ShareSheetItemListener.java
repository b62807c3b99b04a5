/*
 * Share menu item handler: it closes the bottom sheet first, then passes the chosen item's type to
 * GoodsDetailActivity.shareToChannel, so the sheet is gone before sharing starts.
 */
package com.melbeza.steel.hrd.goods;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

class ShareSheetItemListener implements ShareMenuAdapter.OnShareItemClickListener {
  final GoodsDetailActivity activity;
  final BottomSheetDialog sheet;

  ShareSheetItemListener(GoodsDetailActivity activity, BottomSheetDialog sheet) {
    this.activity = activity;
    this.sheet = sheet;
  }

  @Override
  public void onItemClick(ShareMenuAdapter.ShareItem item) {
    DialogUtils.dismiss(sheet);
    activity.shareToChannel(item.getType());
  }
}
