/*
 * Fills the warehouse picker with the list fetched for a given keyword, putting the same items
 * into both displayList and allWareHouses. An empty or null reply clears both lists. In that case
 * a no-match toast appears only when a keyword was searched. Failures run the base handling and
 * then dismiss the loading helper.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.TextUtils;

import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.List;

class WareHouseListCallback extends SimpleResultCallback<List<WareHouseModel>> {

    final SelectWarHouseActivity activity;
    final String keyword;

    WareHouseListCallback(SelectWarHouseActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFail(String msg, List<WareHouseModel> defaultResult) {
        super.onFail(msg, defaultResult);
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onSuccess(List<WareHouseModel> data) {
        activity.loadingHelper.dismiss();
        // Both lists are cleared before the empty check, so an empty reply leaves no earlier
        // warehouses behind.
        activity.displayList.clear();
        activity.allWareHouses.clear();
        if (data != null && data.size() > 0) {

            activity.displayList.addAll(data);
            activity.allWareHouses.addAll(data);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.showToastOnce(activity, "暂无匹配的仓库");
            }
        }
    }
}
