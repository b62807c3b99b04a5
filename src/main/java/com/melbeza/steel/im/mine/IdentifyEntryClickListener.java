/*
 * Starts IdentifyActivity from the seller fragment with extra_from_view set to the steel-partner
 * identity value, then logs the analytics event for submitting identity documents and the
 * declaration.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class IdentifyEntryClickListener implements View.OnClickListener {
    final SellerFragment fragment;

    IdentifyEntryClickListener(SellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), IdentifyActivity.class);
        intent.putExtra("extra_from_view", "steel_partner_open_identity");
        fragment.startActivity(intent);
        UmengTracker.trackEvent("点币购买钢铁拍档-提交证照资料及声明书");
    }
}
