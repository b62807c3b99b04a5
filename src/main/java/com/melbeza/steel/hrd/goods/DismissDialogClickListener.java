/*
 * Click handler that closes the dialog passed at construction, used for dismiss buttons in
 * GoodsDetailActivity dialogs.
 */
package com.melbeza.steel.hrd.goods;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;
  final Dialog dialog;

  DismissDialogClickListener(GoodsDetailActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
