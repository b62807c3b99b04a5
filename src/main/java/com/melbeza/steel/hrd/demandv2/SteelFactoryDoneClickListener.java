package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * SteelFactoryDoneClickListener is a {@link Titlebar.OnRightClickListener} that listens on clicks
 * on the "done" button of the title bar.
 * <p>
 * SteelFactoryDoneClickListener 是{@link Titlebar.OnRightClickListener}类对象，在标题栏“完成”按钮被点击时会收到点击事件。
 */
class SteelFactoryDoneClickListener implements Titlebar.OnRightClickListener {
    final DemandOrderSteelFactoryV2Activity activity;

    SteelFactoryDoneClickListener(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // SteelFactoryDoneClickListener methods
    // SteelFactoryDoneClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onRightClick() {
        // The click is tracked first, then the activity confirms the selected factories.
        UmengTracker.trackEvent("发布询价单-钢厂-完成-点击");
        activity.confirmSelection();
    }
}
