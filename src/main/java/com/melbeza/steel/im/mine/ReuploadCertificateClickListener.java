/*
 * Opens SubmitPartnerCertificateActivity from the seller fragment and logs the
 * re-upload-declaration event. The intent has no extras, so the activity shows its default
 * purchase title.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ReuploadCertificateClickListener implements View.OnClickListener {
    final SellerFragment fragment;

    ReuploadCertificateClickListener(SellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SubmitPartnerCertificateActivity.class);
        fragment.startActivity(intent);
        UmengTracker.trackEvent("点币购买钢铁拍档-重新上传声明书");
    }
}
