package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * Back in the title bar closes the page without selecting anything.
 */
class TitlebarBackListener implements Titlebar.OnBackClickListener {
    final ProductNameFragment owner;

    TitlebarBackListener(ProductNameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBackClick() {
        owner.dismissSelf();
    }
}
