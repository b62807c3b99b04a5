/*
 * Click listener that submits through the presenter held by a DemandOrderMainRemarksView, reading
 * that presenter field directly, so it must be set before any click.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.view.View;

class MainRemarksClickListener implements View.OnClickListener {
    final DemandOrderMainRemarksView remarksView;

    MainRemarksClickListener(DemandOrderMainRemarksView remarksView) {
        this.remarksView = remarksView;
    }

    @Override
    public void onClick(View view) {
        remarksView.presenter.handleSubmit();
    }
}
