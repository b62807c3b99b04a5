/*
 * Wires the title bar's right button on the product-name screen to onSearchSubmit, so tapping it
 * submits the typed search.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

class ProductNameBackClickListener implements Titlebar.OnRightClickListener {

   final DemandOrderProductNameV2Activity activity;

   @Override
   public void onRightClick() {
      activity.onSearchSubmit();
   }

   ProductNameBackClickListener(DemandOrderProductNameV2Activity activity) {
      this.activity = activity;
   }
}
