/*
 * Cancel listener for a GoodsDetailActivity dialog: cancelling the dialog calls the presenter's
 * collectGoods.
 */
package com.melbeza.steel.hrd.goods;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
  final GoodsDetailActivity activity;

  DialogCancelListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.presenter.collectGoods();
  }
}
