/*
 * Copies the demand's code to the system clipboard when tapped and confirms with a one-off toast.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.HrdDemand;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CopyDemandCodeListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;
    final HrdDemand demand;

    CopyDemandCodeListener(GrabOrderDetailActivityV2 activity, HrdDemand demand) {
        this.activity = activity;
        this.demand = demand;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the demand captured when the listener was built, not whatever the activity holds
        // later. This setText replaces any current clipboard content with plain text.
        cmb.setText(demand.demandCode);
        ToastUtils.showToastOnce(activity.getApplicationContext(), "询价单编号复制成功");
    }
}
