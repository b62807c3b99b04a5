/*
 * Handles the task-claim response for QuotationTaskActivity. Every outcome first clears the
 * pending call and dismisses the loading dialog. Then success tracks an event and shows the award
 * dialog, a request failure tracks an event and passes the error message on, and a network failure
 * shows the network error.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.order.model.QuotationTask;

class QuotationTaskCallback extends SimpleResultCallback<QuotationTask> {
    final QuotationTaskActivity activity;

    final QuotationTask task;

    QuotationTaskCallback(QuotationTaskActivity activity, QuotationTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onSuccess(QuotationTask data) {
        UmengTracker.trackEvent("任务-领取-成功");
        resetState();
        // The quote count comes from the task given to the constructor, not from the response; the
        // expiry date is "" when the response data is null.
        this.activity.showAwardDialog(this.task.getQuoteCount(), data != null ? data.getExpiredDate() : "");
    }

    @Override
    public void onReqFailure(String errorMsg, String requestId, QuotationTask data) {
        UmengTracker.trackEvent("任务-领取-失败");
        resetState();
        this.activity.onReceiveResult(errorMsg);
    }

    @Override
    public void onFail(String requestId, QuotationTask data) {
        resetState();
        this.activity.showNetError();
    }

    private void resetState() {
        // Drops the activity's reference to the finished call and closes the loading dialog, which
        // all three outcomes do first.
        this.activity.receiveCall = null;
        this.activity.loadingDialog.dismiss();
    }
}
