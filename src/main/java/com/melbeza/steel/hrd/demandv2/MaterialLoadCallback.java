package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.PageCache;
import com.melbeza.steel.libutils.utils.Pair;

import java.util.List;

/**
 * MaterialLoadCallback is a implementation of {@link PageCache.PageAccessor}.
 * And it will refresh the history views when new data arrives.
 * <p>
 * 当有新的数据时，会在界面线程上刷新历史记录。
 */
class MaterialLoadCallback implements PageCache.PageAccessor<List<Pair<String, String>>> {
    final DemandOrderMaterialV2Activity activity;

    MaterialLoadCallback(DemandOrderMaterialV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // MaterialLoadCallback methods
    // MaterialLoadCallback的方法列表。
    // ==============================================================================

    @Override
    public void write(List<Pair<String, String>> data) {
        // Cached items replace the activity's selection even when null or empty. Views are
        // refreshed only for a non-empty list, through runOnUiThread, so they are touched only on
        // the UI thread.
        activity.selectedItems = data;
        if (activity.selectedItems != null && activity.selectedItems.size() > 0) {
            activity.runOnUiThread(new MaterialRefreshTask(this));
        }
        activity.getSelectedItems();
    }

    @Override
    public List<Pair<String, String>> read() {
        return activity.getSelectedItems();
    }
}
