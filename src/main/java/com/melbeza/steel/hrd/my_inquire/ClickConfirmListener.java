/*
 * Click handler in the photo grid that opens the activity's photo-choose dialog.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class ClickConfirmListener implements View.OnClickListener {
    final OrderBillCommitActivity.PhotoGridAdapter host;

    ClickConfirmListener(OrderBillCommitActivity.PhotoGridAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.showPhotoChooseDialog();
    }
}
