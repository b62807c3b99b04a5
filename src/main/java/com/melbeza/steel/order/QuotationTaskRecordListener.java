/*
 * Handles the title bar's right-side tap on the quotation task screen by logging a click event and
 * then asking the activity to open its receiving records.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class QuotationTaskRecordListener implements Titlebar.OnRightClickListener {
    final QuotationTaskActivity activity;

    QuotationTaskRecordListener(QuotationTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        UmengTracker.trackEvent("任务-领取记录-点击");
        activity.openReceiverRecord();
    }
}
