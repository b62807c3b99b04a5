/*
 * Each click flips the buyer-guarantee tag of the shared InquireFilterDialog and then refreshes
 * its count text, which reruns the whole filter chain, so the number reflects all four filters
 * together.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

class BuyerGuaranteeToggleListener implements View.OnClickListener {

    final InquireFilterDialog filter;

    BuyerGuaranteeToggleListener(InquireFilterDialog filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        if (filter.buyerGuaranteeTag.isSelected()) {
            filter.buyerGuaranteeTag.setSelected(false);
        } else {
            filter.buyerGuaranteeTag.setSelected(true);
        }
        filter.countText.setText(filter.countLabel());
    }
}
