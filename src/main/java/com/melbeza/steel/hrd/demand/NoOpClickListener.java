package com.melbeza.steel.hrd.demand;

import android.view.View;

/**
 * 空操作点击处理器
 */
class NoOpClickListener implements View.OnClickListener {

    /**
     * Installing this listener still makes a view clickable, so taps are consumed with no action.
     */
    final RemarksFragment form;

    NoOpClickListener(RemarksFragment _form) {
        form = _form;
    }

    @Override
    public void onClick(View view) {
    }
}
