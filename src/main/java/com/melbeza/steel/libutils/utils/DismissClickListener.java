/*
 * Click handler for the dialog's 'more' text that only dismisses the dialog, without calling any
 * builder callback.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

// package私有类
class DismissClickListener implements View.OnClickListener {

  final CommonDialog dialog;

  DismissClickListener(CommonDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
