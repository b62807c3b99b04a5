/*
 * Click handler that closes the given bottom sheet through DialogUtils.dismiss rather than by
 * calling dismiss on the sheet, for a GoodsDetailActivity bottom sheet.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissSheetClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;
  final BottomSheetDialog sheet;

  DismissSheetClickListener(GoodsDetailActivity activity, BottomSheetDialog sheet) {
    this.activity = activity;
    this.sheet = sheet;
  }

  @Override
  public void onClick(View view) {
    DialogUtils.dismiss(sheet);
  }
}
