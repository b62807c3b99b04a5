/*
 * Click handler for the confirm button. It calls the builder's callback onConfirm, if one is set,
 * and dismisses the dialog only while dismissOnConfirm is true.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

// package私有类
class PositiveClickListener implements View.OnClickListener {

  final CommonDialog dialog;
  final CommonDialog.DialogBuilder builder;

  PositiveClickListener(CommonDialog dialog, CommonDialog.DialogBuilder builder) {
    this.dialog = dialog;
    this.builder = builder;
  }

  @Override
  public void onClick(View v) {
    if (builder.callback != null) {
      builder.callback.onConfirm();
    }
    // With dismissOnConfirm false the dialog stays open after confirm, so the callback has to
    // dismiss it itself.
    if (builder.dismissOnConfirm) {
      dialog.dismiss();
    }
  }
}
