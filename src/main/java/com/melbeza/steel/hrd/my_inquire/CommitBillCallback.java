/*
 * Handles the server reply to the offline bill submission started by OrderBillCommitActivity,
 * reading and driving that activity's fields directly. Each outcome first records a tracking event
 * and then stops if the activity is already finishing; otherwise it dismisses the shared loading
 * dialog before going on.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

/**
 * 提交交易单据callback
 */
class CommitBillCallback extends ResultCallback<BaseModelIM<Long>, Long> {
    final OrderBillCommitActivity activity;

    CommitBillCallback(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long result) {
        UmengTracker.trackOfflineBillCommit();
        // The tracking call above runs even while the screen is closing; only the UI work below is
        // skipped.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity, OrderCommitSuccessActivity.class);
        // The success screen gets the same ids this activity received in its own intent, under the
        // same extra keys, and that same intent is also set as this activity's result before it
        // closes.
        intent.putExtra(OrderBillCommitActivity.EXTRA_MATCH_ID, activity.matchId);
        intent.putExtra(OrderBillCommitActivity.EXTRA_SELLER_ID, activity.sellerId);
        intent.putExtra(OrderBillCommitActivity.EXTRA_DEMAND_ID, activity.demandId);
        intent.putExtra(OrderBillCommitActivity.EXTRA_AGGREGATE_ID, activity.aggregateId);
        activity.startActivityForResult(intent, 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFail(String errorCode, Long result) {
        UmengTracker.trackMultiCertFailure("" + errorCode);
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        // The base class's failure handling runs only after the dialog is dismissed, and not at
        // all once the activity is finishing.
        super.onFail(errorCode, result);
    }
}
