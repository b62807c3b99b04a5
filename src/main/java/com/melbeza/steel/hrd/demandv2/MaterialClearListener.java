/*
 * When tapped, finishes the material screen with the stored text and an empty string as the second
 * argument, unlike the confirm button's "0".
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class MaterialClearListener implements View.OnClickListener {
  final DemandOrderMaterialV2Activity activity;
  final String text;

  MaterialClearListener(DemandOrderMaterialV2Activity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onClick(View v) {
    activity.finishWithMaterial(text, "");
  }
}
