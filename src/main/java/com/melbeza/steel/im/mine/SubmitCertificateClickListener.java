/*
 * Starts SubmitPartnerCertificateActivity from the seller fragment with no extras, so it shows its
 * default title, and logs the submit-declaration event. Only the event name differs from
 * ReuploadCertificateClickListener.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SubmitCertificateClickListener implements View.OnClickListener {
    final SellerFragment fragment;

    SubmitCertificateClickListener(SellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SubmitPartnerCertificateActivity.class);
        fragment.startActivity(intent);
        UmengTracker.trackEvent("点币购买钢铁拍档-提交声明书");
    }
}
