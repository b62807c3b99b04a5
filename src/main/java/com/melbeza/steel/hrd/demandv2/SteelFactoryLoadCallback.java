package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.utils.PageCache;

import java.util.ArrayList;

/**
 * SteelFactoryLoadCallback is a class implements {@link PageCache.PageAccessor}, and will be invoked
 * when there is new data need to be presented.
 * <p>
 * SteelFactoryLoadCallback是{@link PageCache.PageAccessor}的实现类，当有新数据需要页面展示时会将被调用。
 */
class SteelFactoryLoadCallback implements PageCache.PageAccessor<ArrayList<SteelWorkInfo>> {
    final DemandOrderSteelFactoryV2Activity activity;

    SteelFactoryLoadCallback(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // SteelFactoryLoadCallback methods
    // SteelFactoryLoadCallback的方法列表。
    // ==============================================================================

    @Override
    public void write(ArrayList<SteelWorkInfo> data) {
        // The cached history replaces the activity's list even when null or empty. Views are
        // refreshed only for a non-empty list, through runOnUiThread, so they are touched only on
        // the UI thread.
        activity.historyList = data;
        if (activity.historyList != null && activity.historyList.size() > 0) {
            activity.runOnUiThread(new DelayedRefreshRunnable(this));
        }
        activity.getHistoryList();
    }

    @Override
    public ArrayList<SteelWorkInfo> read() {
        // Reading delegates to the activity's current history list.
        return activity.getHistoryList();
    }
}
