/*
 * Click handler that does nothing; registering it makes the view clickable, so taps stop there
 * instead of passing through.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class PriceDialogEmptyClickListener implements View.OnClickListener {

    final PriceDialog dialog;

    PriceDialogEmptyClickListener(PriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //空的click事件，屏蔽点击事件穿透
    }
}
