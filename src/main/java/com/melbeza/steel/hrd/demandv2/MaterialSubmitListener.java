/*
 * Confirms the material screen from the title bar, finishing with the typed product name and "0",
 * the id that plain names also get.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

class MaterialSubmitListener implements Titlebar.OnRightClickListener {
  final DemandOrderMaterialV2Activity activity;

  MaterialSubmitListener(DemandOrderMaterialV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    String name = activity.productNameInput.getText().toString();
    activity.finishWithMaterial(name, "0");
  }
}
