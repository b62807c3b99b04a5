package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * Back in the title bar closes the page without selecting anything: the product name page or
 * the material search page.
 */
class TitlebarBackListener implements Titlebar.OnBackClickListener {
    final ProductNameFragment owner;

    final MaterialSearchFragment materialOwner;

    TitlebarBackListener(ProductNameFragment owner) {
        this.owner = owner;
        this.materialOwner = null;
    }

    TitlebarBackListener(MaterialSearchFragment materialSearchFragment) {
        this.owner = null;
        this.materialOwner = materialSearchFragment;
    }

    @Override
    public void onBackClick() {
        if (owner != null) {
            owner.dismissSelf();
        } else {
            materialOwner.dismissSelf();
        }
    }
}
