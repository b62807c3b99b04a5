/*
 * Bottom-sheet option that, when clicked, calls MapNavigator.navigateBaidu with the supplier's
 * latitude, longitude and company name, which are read from the supplier at click time.
 */
package com.melbeza.steel.cache;

import android.content.Context;

import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.libview.a.f.BottomDialog;

final class BaiduNavigateAction implements BottomDialog.OptionCallback {

  final Context context;

  final SupplierInfo info;

  BaiduNavigateAction(Context aContext, SupplierInfo supplierInfo) {
    context = aContext;
    info = supplierInfo;
  }

  @Override
  public void onClick() {
    MapNavigator.navigateBaidu(context, info.getLat(), info.getLng(), info.getCompanyName());
  }
}
