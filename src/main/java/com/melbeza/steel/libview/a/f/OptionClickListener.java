/*
 * Click handler for one option row built by BottomDialog.Builder.create, tying the row to its
 * dialog and option.
 */
package com.melbeza.steel.libview.a.f;

import android.view.View;

import com.melbeza.steel.libutils.utils.DialogUtils;

class OptionClickListener implements View.OnClickListener {
  final BottomDialog.Builder builder;
  final BottomDialog dialog;
  final BottomDialog.BottomDialogOption option;

  OptionClickListener(BottomDialog.Builder builder, BottomDialog dialog,
                      BottomDialog.BottomDialogOption option) {
    this.builder = builder;
    this.dialog = dialog;
    this.option = option;
  }

  @Override
  public void onClick(View view) {
    // Dismissal is requested before the callback runs; an option without a callback only closes
    // the dialog.
    DialogUtils.dismiss(dialog);
    if (option.getCallback() != null) {
      option.getCallback().onClick();
    }
  }
}
