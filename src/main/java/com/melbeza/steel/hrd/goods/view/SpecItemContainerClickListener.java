/*
 * Tapping the spec item area calls the presenter's showSupplier, so SpecListView's presenter must
 * be set before any click.
 */
package com.melbeza.steel.hrd.goods.view;

import android.view.View;

class SpecItemContainerClickListener implements View.OnClickListener {
    final SpecListView specListView;

    SpecItemContainerClickListener(SpecListView specListView) {
        this.specListView = specListView;
    }

    @Override
    public void onClick(View v) {
        specListView.presenter.showSupplier();
    }
}
