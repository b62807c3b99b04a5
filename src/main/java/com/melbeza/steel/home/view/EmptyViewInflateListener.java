package com.melbeza.steel.home.view;

import android.view.View;
import android.view.ViewStub;

/**
 * Keeps the inflated empty view, so later binds toggle it instead of the stub.
 */
class EmptyViewInflateListener implements ViewStub.OnInflateListener {
    final HotInquireContainerView container;

    EmptyViewInflateListener(HotInquireContainerView container) {
        this.container = container;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        container.emptyView = inflated;
    }
}
