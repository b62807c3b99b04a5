/*
 * Click handler for one attachment's delete control in the photo grid; it opens the activity's
 * delete dialog for that cell.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class AttachDeleteClickListener implements View.OnClickListener {
    final OrderBillCommitActivity.PhotoGridAdapter host;
    final int position;

    AttachDeleteClickListener(OrderBillCommitActivity.PhotoGridAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so the adapter needs a new listener
        // for each bound cell.
        host.activity.showDeleteDialog(position);
    }
}
