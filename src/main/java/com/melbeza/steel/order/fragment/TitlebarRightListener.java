package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * The title bar's right button confirms the typed name through refreshData.
 */
class TitlebarRightListener implements Titlebar.OnRightClickListener {
    final ProductNameFragment owner;

    TitlebarRightListener(ProductNameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRightClick() {
        owner.refreshData();
    }
}
