/*
 * Each click flips the seller-quota tag on the shared InquireFilterDialog, then recomputes the
 * full filter to update the count label shown beside the buttons.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

class SellerQuotaToggleListener implements View.OnClickListener {

    final InquireFilterDialog filter;

    SellerQuotaToggleListener(InquireFilterDialog filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        if (filter.sellerQuotaTag.isSelected()) {
            filter.sellerQuotaTag.setSelected(false);
        } else {
            filter.sellerQuotaTag.setSelected(true);
        }
        filter.countText.setText(filter.countLabel());
    }
}
