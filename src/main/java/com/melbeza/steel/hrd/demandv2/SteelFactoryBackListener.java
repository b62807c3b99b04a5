package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * SteelFactoryBackListener is a {@link Titlebar.OnBackClickListener} that listens for clicks on
 * the "back" button.
 * <p>
 * SteelFactoryBackListener 是一个{@link Titlebar.OnBackClickListener}，用来监听“返回”按钮的点击事件。
 */
class SteelFactoryBackListener implements Titlebar.OnBackClickListener {
    final DemandOrderSteelFactoryV2Activity activity;

    SteelFactoryBackListener(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // SteelFactoryBackListener methods
    // SteelFactoryBackListener的方法列表。
    // ==============================================================================

    @Override
    public void onBackClick() {
        // Routes the title bar's back button through onBackPressed(), so it gets the same handling
        // as the system back key.
        activity.onBackPressed();
    }
}
