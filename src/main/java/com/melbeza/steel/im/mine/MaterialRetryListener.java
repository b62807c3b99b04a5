/*
 * Retry handler for ApplayMaterialActivityLayout that reloads the material status when the
 * exception view is refreshed.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.view.ListExceptionView;

class MaterialRetryListener implements ListExceptionView.OnRefreshListener {
    final ApplayMaterialActivityLayout layout;

    MaterialRetryListener(ApplayMaterialActivityLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        this.layout.loadMaterialStatus();
    }
}
