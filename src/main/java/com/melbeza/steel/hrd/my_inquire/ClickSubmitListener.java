/*
 * Click handler in the photo grid that, like ClickConfirmListener, opens the activity's
 * photo-choose dialog.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class ClickSubmitListener implements View.OnClickListener {
    final OrderBillCommitActivity.PhotoGridAdapter host;

    ClickSubmitListener(OrderBillCommitActivity.PhotoGridAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.showPhotoChooseDialog();
    }
}
