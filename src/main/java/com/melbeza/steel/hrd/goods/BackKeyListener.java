/*
 * Consumes a released Back key while the fragment's dropdown has a selection and clears that
 * selection. In every other case it returns false, so Back is handled as usual.
 */
package com.melbeza.steel.hrd.goods;

import android.view.KeyEvent;
import android.view.View;

/**
 * Handle the Back button
 */
class BackKeyListener implements View.OnKeyListener {
    final SearchGoodsListFragment fragment;

    BackKeyListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
            && fragment.dropdownController.hasSelection()) {
            fragment.dropdownController.clearSelection();
            return true;
        }

        return false;
    }
}
