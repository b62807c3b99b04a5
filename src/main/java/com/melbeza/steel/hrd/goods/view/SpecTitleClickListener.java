package com.melbeza.steel.hrd.goods.view;

import android.view.View;

class SpecTitleClickListener implements View.OnClickListener {
    final SpecListView specListView;

    SpecTitleClickListener(SpecListView specListView) {
        this.specListView = specListView;
    }

    @Override
    public void onClick(View v) {
        // Same action as tapping the spec rows.
        specListView.presenter.showSupplier();
    }
}
