package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * The title bar's right button confirms the typed name through refreshData, on the product name
 * page or the material search page.
 */
class TitlebarRightListener implements Titlebar.OnRightClickListener {
    final ProductNameFragment owner;

    final MaterialSearchFragment materialOwner;

    TitlebarRightListener(ProductNameFragment owner) {
        this.owner = owner;
        this.materialOwner = null;
    }

    TitlebarRightListener(MaterialSearchFragment fragment) {
        this.owner = null;
        this.materialOwner = fragment;
    }

    @Override
    public void onRightClick() {
        if (owner != null) {
            owner.refreshData();
        } else {
            materialOwner.refreshData();
        }
    }
}
