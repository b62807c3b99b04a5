/*
 * Button handler for the upgrade prompt on the quotation task screen. Cancelling only records a
 * tracking event; confirming records one and opens the identity page.
 */
package com.melbeza.steel.order;

import android.content.Intent;

import com.melbeza.steel.im.mine.MyIdentityActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class TaskDialogIdentityListener implements CommonDialog.ButtonListener {
    final QuotationTaskActivity activity;

    TaskDialogIdentityListener(QuotationTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        UmengTracker.trackEvent("任务-弹框-暂不升级-点击");
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("任务-弹框-查看权益-点击");
        Intent intent = new Intent(this.activity, MyIdentityActivity.class);
        // The identity extra is always SELLER here, whoever the user is.
        intent.putExtra("identity", "SELLER");
        this.activity.startActivity(intent);
    }
}
