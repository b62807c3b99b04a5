package com.melbeza.steel.hrd.demandv2;

import android.view.View;

/**
 * FactoryItemClickListener is a {@link View.OnClickListener} that listens on click events on one of
 * the factory names. It is used by the delete action of a factory.
 * <p>
 * FactoryItemClickListener 是 {@link View.OnClickListener} 接口类，会监听对应钢厂上的点击事件。
 * 它被用来响应钢厂的删除操作。
 */
class FactoryItemClickListener implements View.OnClickListener {
    final DemandOrderSteelFactoryV2Activity activity;

    FactoryItemClickListener(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // FactoryItemClickListener methods
    // FactoryItemClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        // The index is the clicked view's position among selectedFactoryLayout's children. The
        // listener must therefore sit on direct children, since indexOfChild gives -1 for any
        // other view.
        activity.removeSelectedAt(activity.selectedFactoryLayout.indexOfChild(v));
    }
}
