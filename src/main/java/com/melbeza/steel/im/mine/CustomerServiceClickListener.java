package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Opens the chat from the seller identity fragment, then records a tracking event for the click.
 */
class CustomerServiceClickListener implements View.OnClickListener {
    final SellerIdentityFragment fragment;

    CustomerServiceClickListener(SellerIdentityFragment sellerIdentityFragment) {
        this.fragment = sellerIdentityFragment;
    }
    public void onClick(View view) {
        ChatActivity.startChat(this.fragment.getActivity(), AppConstants.ENV_KEY_2, "拍档专线");
        UmengTracker.trackEvent("我的身份-卖家-在线客服-点击");
    }
}
