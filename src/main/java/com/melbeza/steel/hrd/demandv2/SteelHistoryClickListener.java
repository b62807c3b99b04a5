package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * SteelHistoryClickListener is a {@link View.OnClickListener} that listens on clicks on a steel
 * factory's history item.
 * <p>
 * SteelHistoryClickListener 是一个 {@link View.OnClickListener} 接口类，会监听钢厂历史记录上的点击事件。
 */
class SteelHistoryClickListener implements View.OnClickListener{
    final DemandOrderSteelFactoryV2Activity activity;
    final SteelWorkInfo info;

    SteelHistoryClickListener(DemandOrderSteelFactoryV2Activity activity, SteelWorkInfo info) {
        this.activity = activity;
        this.info = info;
    }

    // ==============================================================================
    // SteelHistoryClickListener methods
    // SteelHistoryClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("发布询价单-钢厂历史记录-点击");
        activity.addFactory(info, false);
    }
}
