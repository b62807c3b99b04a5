/*
 * Loads a quote history into HistoryOrderActivity. Returned orders are grouped by quote round into
 * the activity's orderMap, every round is marked as expanded, then the adapter is refreshed and
 * group 0 is expanded. A failure shows the retry container, dismisses the loading dialog and then
 * defers to the base class. Both paths do nothing once the activity is finishing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.HistoryOrderInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class HistoryOrderCallback extends ResultCallback<BaseModelIM<List<HistoryOrderInfo>>, List<HistoryOrderInfo>> {

    final HistoryOrderActivity activity;

    HistoryOrderCallback(HistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg, List<HistoryOrderInfo> defaultResult) {
        if (activity.isFinishing()) {
            return;
        }
        activity.tryContainer.setVisibility(View.VISIBLE);
        DialogUtils.dismissDialog(activity.loadingDialog);
        super.onFail(msg, defaultResult);
    }

    @Override
    public void onSuccess(List<HistoryOrderInfo> datas) {
        if (activity.isFinishing()) {
            return;
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (datas != null) {
            // Group the orders by their quote round
            for (int i = 0; i < datas.size(); i++) {
                HistoryOrderInfo orderInfo = datas.get(i);
                int roundId = orderInfo.getQuoteRound();
                // The contains check adds each round id only once, even when that round has many
                // orders.
                if (!activity.expandedGroups.contains(roundId)) {
                    activity.expandedGroups.add(roundId);
                }
                // Orders within a round keep their arrival order. The map is not cleared here, so
                // a second successful load adds to the groups already present.
                if (activity.orderMap.containsKey(roundId)) {

                    List<HistoryOrderInfo> orderList = activity.orderMap.get(roundId);
                    orderList.add(orderInfo);

                } else {
                    List<HistoryOrderInfo> orderList = new ArrayList<HistoryOrderInfo>();
                    orderList.add(orderInfo);
                    activity.orderMap.put(roundId, orderList);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.expandGroup(0);
    }
}
