/*
 * Forwards a title bar back press to SteelFactoryFragment.dismissSelf, closing the factory picker.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

class BackClickListener implements Titlebar.OnBackClickListener {

    final SteelFactoryFragment host;

    BackClickListener(SteelFactoryFragment steelFactoryFragment) {
        host = steelFactoryFragment;
    }

    @Override
    public void onBackClick() {
        host.dismissSelf();
    }
}
