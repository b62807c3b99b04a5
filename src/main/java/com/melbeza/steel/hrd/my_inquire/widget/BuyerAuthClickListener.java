/*
 * On a tap of the unverified company-authentication badge, records a tracking event and then opens
 * MyIdentityActivity for the buyer role.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.mine.MyIdentityActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class BuyerAuthClickListener implements View.OnClickListener {
    final InquireInfoDetailsView detailsView;

    BuyerAuthClickListener(InquireInfoDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    public void onClick(View v) {
        final String authTrackTag = "我的询价-买家-公司认证标-未认证-点击";
        // The event is recorded before the new screen starts.
        UmengTracker.trackEvent(authTrackTag);
        Intent intent = new Intent(detailsView.context, MyIdentityActivity.class);
        // The role reaches the identity screen as the "identity" extra with value "BUYER".
        intent.putExtra("identity", "BUYER");
        detailsView.context.startActivity(intent);
    }
}
