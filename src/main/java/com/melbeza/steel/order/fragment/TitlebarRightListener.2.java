package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.view.Titlebar;

class TitlebarRightListener implements Titlebar.OnRightClickListener {
    final MaterialSearchFragment owner;

    TitlebarRightListener(MaterialSearchFragment fragment) {
        this.owner = fragment;
    }

    /**
     * The right titlebar button reloads data through refreshData.
     */
    @Override // com.melbeza.steel.libutils.view.Titlebar.OnRightClickListener
    public void onRightClick() {
        this.owner.refreshData();
    }
}
