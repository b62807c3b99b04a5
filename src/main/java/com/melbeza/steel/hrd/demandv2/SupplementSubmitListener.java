/*
 * Submits the supplement screen from the title bar: it tracks the event, returns the typed text
 * and the attachment list as RESULT_OK extras, and finishes.
 */
package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class SupplementSubmitListener implements Titlebar.OnRightClickListener {
  final DemandOrderSupplementActivity activity;

  SupplementSubmitListener(DemandOrderSupplementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    UmengTracker.trackSupplementSubmit();

    Intent intent = new Intent();
    intent.putExtra("supplement_text", activity.inputView.getText().toString());
    // The extra keys are fixed strings that whoever reads the result has to match.
    intent.putExtra("supplement_attach_list", activity.attachments);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
