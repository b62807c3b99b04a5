/*
 * Closes DetailsAddressActivity when the title bar's back button is pressed, without setting a
 * result, so the caller gets Android's default canceled result.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class DetailsAddressBackAction implements Titlebar.OnBackClickListener {
    final DetailsAddressActivity activity;

    DetailsAddressBackAction(DetailsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
