package com.melbeza.steel.hrd.goods.view;

import android.view.View;

class ServiceInstructionClickListener implements View.OnClickListener {
    final ServiceInstructionView serviceView;

    ServiceInstructionClickListener(ServiceInstructionView serviceView) {
        this.serviceView = serviceView;
    }

    @Override
    public void onClick(View v) {
        // Forwards to showSpecs, which opens the service dialog; the view's presenter must already be set.
        serviceView.presenter.showSpecs();
    }
}
