/*
 * A click handler whose onClick does nothing, holding a reference to a SteelFactoryFragment.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SteelFactoryFragment host;

    EmptyClickListener(SteelFactoryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
    }
}
