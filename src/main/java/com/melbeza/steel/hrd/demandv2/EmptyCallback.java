/*
 * A value action that does nothing with the value it receives; it only holds the amount activity.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;

class EmptyCallback implements ObjectCallbackHolder.ValueAction {
  final DemandOrderAmountActivity activity;

  EmptyCallback(DemandOrderAmountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void apply(Object value) {
  }
}
