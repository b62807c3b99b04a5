package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.Pair;

/**
 * MaterialHistoryClickListener is a implementation of {@link android.view.View.OnClickListener}.
 * And it selects the material of a clicked history tag.
 * <p>
 * MaterialHistoryClickListener 是一个{@link android.view.View.OnClickListener}的实现类。它被用来
 * 选中被点击的历史记录标签对应的材质。
 */
class MaterialHistoryClickListener implements View.OnClickListener {
    final DemandOrderMaterialV2Activity activity;
    final Pair pair;

    MaterialHistoryClickListener(DemandOrderMaterialV2Activity activity, Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    // ==============================================================================
    // MaterialHistoryClickListener methods
    // MaterialHistoryClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("发布询价单-材质历史记录-点击");
        // The pair is recorded as selected before the screen finishes with it. Both parts must be
        // Strings, since the raw Pair is cast on use; other types throw ClassCastException.
        activity.addToSelected(pair);
        activity.finishWithMaterial((String) pair.first, (String) pair.second);
    }
}
