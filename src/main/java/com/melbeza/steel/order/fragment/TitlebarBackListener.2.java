package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarBackListener implements Titlebar.OnBackClickListener {
    final MaterialSearchFragment owner;

    TitlebarBackListener(MaterialSearchFragment materialSearchFragment) {
        this.owner = materialSearchFragment;
    }

    /**
     * Back in the titlebar closes the search fragment through dismissSelf.
     */
    @Override // com.melbeza.steel.libutils.view.Titlebar.OnBackClickListener
    public void onBackClick() {
        this.owner.dismissSelf();
    }
}
