/*
 * Applies the result of a GP steel-work search, made with the stored keyword, to the picker's
 * list; the loading dialog is dismissed on both success and failure.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

class GPSteelWorkSearchCallback extends SimpleResultCallback<List<GPSteelWorkModel>> {
    final SelectGPSteelWorkActivity activity;
    final String keyword;

    GPSteelWorkSearchCallback(SelectGPSteelWorkActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFail(String code, List<GPSteelWorkModel> list) {
        super.onFail(code, list);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(List<GPSteelWorkModel> list) {
        activity.loadingDialog.dismiss();
        // A non-empty result replaces the shown models wholesale and refreshes the adapter.
        if (list != null && list.size() > 0) {
            activity.models.clear();
            activity.models.addAll(list);
            activity.adapter.notifyDataSetChanged();
        } else {
            // An empty result with a blank keyword leaves the current list as it is; only a
            // keyword search with no hits swaps the list for the empty text.
            if (!TextUtils.isEmpty(keyword)) {
                activity.emptyTextView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
