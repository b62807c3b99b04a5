package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfo;
import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfos;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

/**
 * Keeps the sellers who already quoted this demand. The list is filled only once per activity.
 */
class GrabOrderHasOrderedCallback extends ResultCallback<BaseModelIM<HasOrderedInfos>, HasOrderedInfos> {
    final GrabOrderDetailActivityV2 activity;

    GrabOrderHasOrderedCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HasOrderedInfos response) {
        if (activity.isFinishing() || response == null || !response.isShow()) {
            return;
        }
        List<HasOrderedInfo> infos = response.getList();
        if (infos != null && activity.hasOrderedList.size() == 0) {
            activity.hasOrderedList.addAll(infos);
        }
    }
}
