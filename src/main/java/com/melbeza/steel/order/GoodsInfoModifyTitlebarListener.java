/*
 * Sends the title bar's back button to confirmExit on GoodsInfoModifyActivity instead of finishing
 * the activity here.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class GoodsInfoModifyTitlebarListener implements Titlebar.OnBackClickListener {
    final GoodsInfoModifyActivity activity;

    GoodsInfoModifyTitlebarListener(GoodsInfoModifyActivity goodsInfoModifyActivity) {
        this.activity = goodsInfoModifyActivity;
    }

    @Override // com.melbeza.steel.libutils.view.Titlebar.OnBackClickListener
    public void onBackClick() {
        this.activity.confirmExit();
    }
}
