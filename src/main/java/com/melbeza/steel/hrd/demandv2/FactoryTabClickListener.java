package com.melbeza.steel.hrd.demandv2;

import android.view.View;
import android.widget.TextView;

/**
 * FactoryTabClickListener is a {@link View.OnClickListener} that makes the clicked tab the
 * current factory tab.
 * <p>
 * FactoryTabClickListener 是用来把被点击的tab设为当前钢厂tab的一个实现
 * {@link View.OnClickListener} 接口类。
 */
class FactoryTabClickListener implements View.OnClickListener {
    final DemandOrderSteelFactoryV2Activity activity;

    FactoryTabClickListener(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // FactoryTabClickListener methods
    // FactoryTabClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        // Assumes the listener is set only on TextView tabs; any other view makes the cast throw.
        // Every user click passes true.
        activity.switchTab((TextView) v, true);
    }
}
