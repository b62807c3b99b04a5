/*
 * A click listener whose onClick does nothing. Setting it on a view still makes that view
 * clickable, so clicks stop there. Each constructor stores one owner and leaves the other field
 * null.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

/**
 * 空操作点击处理器
 */
class NoOpClickListener implements View.OnClickListener {

    final RemarksFragment form;
    final UnitFragment fragment;

    NoOpClickListener(RemarksFragment _form) {
        form = _form;
        fragment = null;
    }

    NoOpClickListener(UnitFragment fragment) {
        form = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
