package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Opens the chat from the seller identity fragment, then records a tracking event for the click.
 * Built on the seller "mine" view, it opens the customer service page instead.
 */
class CustomerServiceClickListener implements View.OnClickListener {
    final SellerIdentityFragment fragment;
    final SellerIdentityView sellerView;

    CustomerServiceClickListener(SellerIdentityFragment sellerIdentityFragment) {
        this.fragment = sellerIdentityFragment;
        this.sellerView = null;
    }

    CustomerServiceClickListener(SellerIdentityView sellerView) {
        this.fragment = null;
        this.sellerView = sellerView;
    }

    public void onClick(View view) {
        if (sellerView != null) {
            UmengTracker.trackCustomerServiceClick();
            Intent intent = new Intent(this.sellerView.activity, CustomerServiceActivity.class);
            this.sellerView.activity.startActivity(intent);
            return;
        }
        ChatActivity.startChat(this.fragment.getActivity(), AppConstants.ENV_KEY_2, "拍档专线");
        UmengTracker.trackEvent("我的身份-卖家-在线客服-点击");
    }
}
