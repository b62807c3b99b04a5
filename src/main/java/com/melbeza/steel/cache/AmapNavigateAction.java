/*
 * Bottom-sheet option that, when clicked, calls MapNavigator.navigateAmap with the supplier's
 * latitude, longitude and company name, read from the supplier at click time.
 */
package com.melbeza.steel.cache;

import android.content.Context;

import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.libview.a.f.BottomDialog;

final class AmapNavigateAction implements BottomDialog.OptionCallback {

  final Context context;

  final SupplierInfo info;

  AmapNavigateAction(Context aContext, SupplierInfo supplierInfo) {
    context = aContext;
    info = supplierInfo;
  }

  @Override
  public void onClick() {
    MapNavigator.navigateAmap(context, info.getLat(), info.getLng(), info.getCompanyName());
  }
}
