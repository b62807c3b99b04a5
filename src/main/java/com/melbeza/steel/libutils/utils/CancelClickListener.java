/*
 * Click handler for the dialog's cancel button. It calls the builder's callback onCancel, if one
 * is set, and then always dismisses the dialog.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

// package私有类
class CancelClickListener implements View.OnClickListener {

  final CommonDialog dialog;
  final CommonDialog.DialogBuilder builder;

  CancelClickListener(CommonDialog dialog, CommonDialog.DialogBuilder builder) {
    this.dialog = dialog;
    this.builder = builder;
  }

  @Override
  public void onClick(View v) {
    if (builder.callback != null) {
      builder.callback.onCancel();
    }
    dialog.dismiss();
  }
}
