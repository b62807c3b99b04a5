/*
 * Result callback that keeps a reference to the detail activity. On success it only calls
 * resetTouchState. On failure it returns early when resetTouchState is true, and otherwise falls
 * back to the base onFail.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class DemandContactAddCallback extends ResultCallback<BaseModelIM<Object>, Object> {
    final GrabOrderDetailActivityV2 activity;

    DemandContactAddCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.resetTouchState()) {
        }
    }

    @Override
    public void onFail(String s, Object result) {
        if (activity.resetTouchState()) {
            return;
        }
        super.onFail(s, result);
    }
}
