/*
 * Opens a chat with the contact given by AppConstants.ENV_KEY_2 from the purchase fragment's
 * activity, passing the string 拍档专线. It then records a tracking event for the click.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;

class BuySteelPartnerServiceClickListener implements View.OnClickListener {

    final BuySteelPartnerFragment fragment;

    BuySteelPartnerServiceClickListener(BuySteelPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.startChat(fragment.getActivity(), AppConstants.ENV_KEY_2, "拍档专线");
        UmengTracker.trackEvent("购买钢铁拍档-在线客服-点击");
    }
}
