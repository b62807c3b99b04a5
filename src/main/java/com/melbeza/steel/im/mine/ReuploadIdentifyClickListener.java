/*
 * Reopens IdentifyActivity from the seller fragment with the same extra_from_view value that
 * IdentifyEntryClickListener sends. It also sets extra_is_again_upload to true, then logs the
 * resubmit-documents event.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ReuploadIdentifyClickListener implements View.OnClickListener {
    final SellerFragment fragment;

    ReuploadIdentifyClickListener(SellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), IdentifyActivity.class);
        intent.putExtra("extra_from_view", "steel_partner_open_identity");
        intent.putExtra("extra_is_again_upload", true);
        fragment.startActivity(intent);
        UmengTracker.trackEvent("点币购买钢铁拍档-重新提交资料");
    }
}
