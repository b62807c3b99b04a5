package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

/**
 * MaterialHistoryCallback is a implementation of {@link ResultCallback}.
 * It adds the received names to the recommend list, and shows it while the input is empty.
 * <p>
 * MaterialHistoryCallback 是{@link ResultCallback}的一个实现类。收到数据后加入推荐列表，
 * 输入框为空时进行展示。
 */
class MaterialHistoryCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
    final DemandOrderMaterialV2Activity activity;

    MaterialHistoryCallback(DemandOrderMaterialV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // MaterialHistoryCallback methods
    // MaterialHistoryCallback的方法列表。
    // ==============================================================================

    @Override
    public void onSuccess(List<String> data) {
        // Null or empty results change nothing. Names are appended without de-duplication, so
        // repeated calls repeat entries.
        if (data != null && data.size() != 0) {
            activity.recommendList.addAll(data);
            // Recommendations are shown only while the input is empty and the loaded flag is not
            // set.
            if (TextUtils.isEmpty(activity.productNameInput.getText().toString())
                    && !activity.loaded) {
                activity.showRecommendHistory();
            }
        }
    }
}
