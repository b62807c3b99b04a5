/*
 * Click handler for the resubmit button on the audit-failed page: logs an event and opens the
 * quick-open credit-buying screen with the current quota model as an extra.
 */
package com.melbeza.steel.finance;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ResubmitClickListener implements View.OnClickListener {
    final CreditQuotaStatusFragment fragment;

    ResubmitClickListener(CreditQuotaStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的赊购额度-重新提交资料-点击");
        Intent intent = new Intent(fragment.getContext(), QuickOpenCreditBuyingActivity.class);
        intent.putExtra("credit_buying_status", fragment.quotaStatus);
        // Request code 1 matches the fragment's REQUEST_CODE_RESUBMIT, so a RESULT_OK return
        // finishes the host activity.
        fragment.startActivityForResult(intent, 1);
    }
}
