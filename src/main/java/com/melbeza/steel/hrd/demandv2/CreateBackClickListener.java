/*
 * Forwards title-bar back clicks to the create activity's onBackPressed, so the button behaves
 * exactly like the system back key.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

 class CreateBackClickListener implements Titlebar.OnBackClickListener {


    final DemandOrderCreateV2Activity activity;

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }

    CreateBackClickListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }
}
