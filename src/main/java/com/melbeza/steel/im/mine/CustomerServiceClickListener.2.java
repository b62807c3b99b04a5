package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class CustomerServiceClickListener implements View.OnClickListener {
    final SellerIdentityView sellerView;

    CustomerServiceClickListener(SellerIdentityView sellerView) {
        this.sellerView = sellerView;
    }

    @Override
    public void onClick(View v) {
        // Records the click, then opens customer service from the seller view's activity.
        UmengTracker.trackCustomerServiceClick();
        Intent intent = new Intent(this.sellerView.activity, CustomerServiceActivity.class);
        this.sellerView.activity.startActivity(intent);
    }
}
