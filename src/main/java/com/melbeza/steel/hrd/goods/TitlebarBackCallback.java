/*
 * Titlebar right-button handler for GoodsDetailActivity that opens the share dialog through
 * showShareDialog.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarBackCallback implements Titlebar.OnRightClickListener {
  final GoodsDetailActivity activity;

  TitlebarBackCallback(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    activity.showShareDialog();
  }
}
