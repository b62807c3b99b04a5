package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

/**
 * MaterialItemClickListener is a implementation of {@link OnItemClickListener}. And it is used to
 * listen the click event on a certain material item.
 * <p>
 * MaterialItemClickListener是{@link OnItemClickListener}的一个实现类。它会用来监听某一材质项的点击事件。
 */
class MaterialItemClickListener implements OnItemClickListener {
    final DemandOrderMaterialV2Activity activity;

    MaterialItemClickListener(DemandOrderMaterialV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // MaterialItemClickListener methods
    // MaterialItemClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onItemClick(View v, int position) {
        // A click is tracked as a recommendation click only while the input is empty.
        if (TextUtils.isEmpty(activity.productNameInput.getText().toString())) {
            UmengTracker.trackRecommendItemClick();
        }
        List<String> searchResults = activity.resultAdapter.getItems();
        // The position is checked against the adapter's data, so a stale position or a null list
        // is ignored.
        if (searchResults != null && searchResults.size() > position) {
            String name = searchResults.get(position);
            String id = activity.idByName.get(name);
            activity.finishWithMaterial(name, id);
        }
    }

    /**
     * Long clicks are accepted and do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // deliberately blank.
        // 故意留白。
    }
}
