/*
 * Each click flips the invite-supplier tag on the shared InquireFilterDialog and then rewrites the
 * count text by recomputing every filter, not only this one.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

class InviteSupplierToggleListener implements View.OnClickListener {

    final InquireFilterDialog filter;

    InviteSupplierToggleListener(InquireFilterDialog filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        if (filter.inviteSupplierTag.isSelected()) {
            filter.inviteSupplierTag.setSelected(false);
        } else {
            filter.inviteSupplierTag.setSelected(true);
        }
        filter.countText.setText(filter.countLabel());
    }
}
