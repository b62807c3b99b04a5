/*
 * Handles the title bar's right-button click by hiding the search fragment's input; it holds only
 * that fragment reference.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.view.Titlebar;

class TitleBarBackListener implements Titlebar.OnRightClickListener {

    final BaseSearchFragment fragment;

    TitleBarBackListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        fragment.hideSearchInput();
    }
}
