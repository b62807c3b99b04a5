package com.melbeza.steel.hrd.demandv2;

import android.view.View;

/**
 * SteelFactoryActionClickListener is a {@link View.OnClickListener} that hides the search
 * when the view is clicked.
 * <p>
 * SteelFactoryActionClickListener 是{@link View.OnClickListener}类对象，在 view 被点击时会隐藏搜索。
 */
class SteelFactoryActionClickListener implements View.OnClickListener {
    final DemandOrderSteelFactoryV2Activity activity;

    SteelFactoryActionClickListener(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // SteelFactoryActionClickListener methods
    // SteelFactoryActionClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        // Clicking the bound view only leaves search mode; this listener changes neither the
        // selected factories nor the search text.
        activity.hideSearch();
    }
}
