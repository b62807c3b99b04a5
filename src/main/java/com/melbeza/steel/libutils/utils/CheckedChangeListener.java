/*
 * Forwards each check-state change of the dialog's checkbox to the builder's CheckedListener, if
 * one is set. The listener is read from the builder at each change, not when this object is made.
 */
package com.melbeza.steel.libutils.utils;

import android.widget.CompoundButton;

// package私有类
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  final CommonDialog dialog;
  final CommonDialog.DialogBuilder builder;

  CheckedChangeListener(CommonDialog dialog, CommonDialog.DialogBuilder builder) {
    this.dialog = dialog;
    this.builder = builder;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (builder.checkedListener != null) {
          builder.checkedListener.onChecked(isChecked);
      }
  }
}
