package com.melbeza.steel.hrd.demand;

import android.view.View;

/**
 * Setting this listener makes the content view clickable, so taps on it are consumed and go no
 * further.
 */
class NoopClickListener implements View.OnClickListener {
    final UnitFragment fragment;

    NoopClickListener(UnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
