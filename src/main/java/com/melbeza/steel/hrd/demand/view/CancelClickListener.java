/*
 * Click handler bound to a DemandOrderCreateView; any click on the view it is attached to closes
 * that owner through its hideWithAnimation method.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DemandOrderCreateView owner;

    CancelClickListener(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideWithAnimation();
    }
}
