/*
 * The title bar's right action calls refreshData, which commits the typed search text or the
 * no-limit entry as the selection and closes the picker.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

class RightClickListener implements Titlebar.OnRightClickListener {

    final SteelFactoryFragment host;

    RightClickListener(SteelFactoryFragment steelFactoryFragment) {
        host = steelFactoryFragment;
    }

    @Override
    public void onRightClick() {
        host.refreshData();
    }
}
