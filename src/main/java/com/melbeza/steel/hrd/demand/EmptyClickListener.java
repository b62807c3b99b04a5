/*
 * Click handler for the norm fragment that does nothing when clicked.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final DemandOrderNormFragment fragment;

    EmptyClickListener(DemandOrderNormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
