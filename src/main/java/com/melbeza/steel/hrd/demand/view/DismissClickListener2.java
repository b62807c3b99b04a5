package com.melbeza.steel.hrd.demand.view;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final DemandOrderCreateView owner;

    DismissClickListener2(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the picker without touching the form.
        owner.hideWithAnimation();
    }
}
